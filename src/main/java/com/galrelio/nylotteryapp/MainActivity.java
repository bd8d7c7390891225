/*
 * Shows the lottery site in a WebView, with ads, notification handling and a small options menu
 * around it. onCreate reads the REF path and NID notification id from the launching intent, runs
 * the ad setup once, prepares the interstitial, configures the web client and calls loadUrl, or
 * shows an offline page. loadUrl stores the wanted menu visibility in the *Visible fields, and
 * updateMenuItems applies it at once or later from onCreateOptionsMenu via menuUpdatePending.
 * onNewIntent repeats the notification path for a running activity, and onResume re-runs the
 * page's date script.
 */
package com.galrelio.nylotteryapp;

import app.StringUtils;
import app.util.AppLog;
import app.util.NetworkUtils;
import app.util.web.ErrorIcons;
import app.web.ErrorWebViewClient;
import app.lottery.AppUtils;
import app.lottery.LotteryActivity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import d.b.c.a_2;
import e.c.b.a.a.c_2;
import e.c.b.a.a.e_2;
import e.c.b.a.a.l;
import e.c.b.a.b.k.d_2;
import e.c.b.a.e.a.ck2;
import e.c.b.a.e.a.d0;
import e.c.b.a.e.a.eb;
import e.c.b.a.e.a.gl2;
import e.c.b.a.e.a.km2;
import e.c.b.a.e.a.mm2;
import e.c.b.a.e.a.nm2;
import e.c.b.a.e.a.p;
import e.c.b.a.e.a.ya;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;

public class MainActivity extends LotteryActivity
{

  public static final String TAG = MainActivity.class.getSimpleName();

  public Context appContext = null;
  public SwipeRefreshLayout swipeRefresh;

  public boolean adsInitialized = false;
  public l interstitialAd = null;
  public e_2 adRequest = null;

  /**
   * Set when loadUrl runs before the options menu exists, so onCreateOptionsMenu knows it must
   * apply the stored visibility flags.
   */
  public boolean menuUpdatePending = false;

  /**
   * Lets onResume skip its first call, because onCreate has just loaded the page.
   */
  public boolean firstResume = true;
  public boolean homeVisible = false;
  public boolean refreshVisible = false;
  public boolean shareVisible = false;

  public MenuItem homeItem = null;
  public MenuItem refreshItem = null;
  public MenuItem shareItem = null;
  public Menu menu = null;

  /**
   * Id of the notification that opened the activity; stays -1 when the intent carried no NID
   * extra.
   */
  public int notificationId = -1;
  /**
   * Read by the interstitial callback, so that callback only acts on f() when the activity was
   * opened from a notification.
   */
  public boolean hasNotificationId = false;

  /**
   * Contenedor del WebView que muestra la información de la Lotería
   */
  public WebView webView = null;

  /**
   * Obtener una referencia hacia la clase para la gestión de notificaciones del
   * dispositivo
   */
  public NotificationManager notificationManager = null;

  public int lastNotificationId = -1;

  @SuppressWarnings("deprecation")
  @Override
  public void onCreate(Bundle savedInstanceState)
  {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    appContext = getApplicationContext();

    a_2 actionBar = initToolbar();
    actionBar.o(true);
    actionBar.n(true);
    actionBar.q(false);
    actionBar.p(false);
    actionBar.r(R.mipmap.ic_app_logo);

    String uri = null;

    try
    {

      Intent intent = getIntent();

      if (!NetworkUtils.isNull(intent))
      {

        // REF is a path relative to the app base URI, and loadUrl appends it; a null or blank
        // value opens the home page.
        uri = intent.getStringExtra("REF");

        notificationId = intent.getIntExtra("NID", -1);

        // Only ids of zero or more count, so the -1 default from getIntExtra leaves
        // hasNotificationId false.
        if (this.notificationId >= 0)
        {
          hasNotificationId = true;
        }

      }

    }
    catch (Exception ex)
    {
      AppUtils.logDebug(TAG, ex.getMessage());
    }

    // Guards against running the ad setup twice on the same activity instance.
    if (!this.adsInitialized)
    {

      // Inicialización del SDK de anuncios
      km2 adsManager = km2.c();

      // The lock plus the d_4/e_3 check keep the setup from running again once d_4 has been set,
      // even if several callers reach it at the same time.
      synchronized (adsManager.b)
      {

        if (!adsManager.d_4 && !adsManager.e_3)
        {

          // d_4 is set before the calls that follow, so a failure partway through still prevents a
          // retry on the next pass.
          adsManager.d_4 = true;

          try
          {

            if (ya.b == null)
            {
              ya.b = new ya();
            }

            ya.b.a(this, "ca-app-pub-0000000000000000~0000000000");
            adsManager.b(this);
            adsManager.c.W1(new eb());
            adsManager.c.v0();

            gl2 adsService = adsManager.c;
            mm2 initListener = new mm2(adsManager, this);
            adsService.j6("ca-app-pub-0000000000000000~0000000000",
                    new e.c.b.a.c.b_2<>(initListener));

            d0.a(this);
            p<Boolean> flag = d0.G2;

            if (!ck2.j.f.a(flag).booleanValue() && !adsManager.a().endsWith("0"))
            {
              d_2.A1("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
              adsManager.h = new nm2(adsManager);
            }

          }
          catch (RemoteException ex)
          {
            d_2.q1("MobileAdsSettingManager initialization failed", ex);
          }

        }

      }

      this.adsInitialized = true;

    }

    // La condición siempre es falsa, por lo que este bloque no se ejecuta
    boolean noContent = NetworkUtils.isNull(null);

    if (noContent && !noContent)
    {

      try
      {

        if (NetworkUtils.isNull(this.adRequest))
        {
          this.adRequest = new e_2.a_2().a();
        }

        throw null;

      }
      catch (Exception ex)
      {
        AppUtils.logDebug(TAG, ex.getMessage());
      }

    }

    // Runs before the WebView is set up, so the interstitial can already be on its way while the
    // first page loads.
    loadInterstitial();

    this.notificationManager =
            (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

    setTitle(getString(R.string.title));

    webView = findViewById(R.id.webView);

    swipeRefresh = findViewById(R.id.swipeRefreshLayout);

    // El deslizamiento hacia abajo no realiza ninguna acción
    swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
    {
      @Override
      public void onRefresh()
      {
      }
    });

    Context context = this.webView.getContext();

    {

      // Each icon is only filled when it still holds the -1 default, so icons assigned earlier
      // elsewhere are kept.
      if (ErrorIcons.errorIcon == -1)
      {
        ErrorIcons.errorIcon = R.drawable.error_ico;
      }

      if (ErrorIcons.infoIcon == -1)
      {
        ErrorIcons.infoIcon = R.drawable.info_ico;
      }

      if (ErrorIcons.questionIcon == -1)
      {
        ErrorIcons.questionIcon = R.drawable.question_ico;
      }

      if (ErrorIcons.warningIcon == -1)
      {
        ErrorIcons.warningIcon = R.drawable.warning_ico;
      }

    }

    // Must happen before loadUrl, which reads AppLog.appContext for the device id and screen size
    // it sends as headers.
    AppLog.appContext = context;

    AppUtils.startServiceIfNeeded(this.appContext, NotifyService.class);

    // Only an online start installs the custom web client and loads the remote page; offline, the
    // WebView gets a local page instead.
    if (NetworkUtils.isNetworkConnected())
    {

      // getColor returns ARGB, so for colorPrimary 0xFF23B7E5 this gives "#ff23b7e5", nine
      // characters, with the alpha first.
      String primaryColor =
              ("#" + Integer.toHexString(getResources().getColor(R.color.colorPrimary)));
      ErrorWebViewClient client = new ErrorWebViewClient();
      String title = getString(R.string.title);
      client.titlePrefix = StringUtils.isBlank(title) ? "" : title;
      if (StringUtils.isBlank(primaryColor))
      {
        primaryColor = "#23b7e5";
      }
      else if (primaryColor.length() > 7)
      {
        // Se descarta el canal alfa del color
        primaryColor = "#" + primaryColor.substring(3);
      }
      client.textColor = StringUtils.isBlank(primaryColor) ? "#000000" : primaryColor;
      client.ignoreSslErrors = false;
      String pleaseWait = getString(R.string.pleaseWait);
      client.loadingMessage = StringUtils.isBlank(pleaseWait) ? "Por favor espere" : pleaseWait;
      client.themeResId = R.style.ProgressDialog;
      String loading = getString(R.string.loading);
      client.loadingTitle = StringUtils.isBlank(loading) ? "Cargando..." : loading;

      WebSettings settings = this.webView.getSettings();
      settings.setJavaScriptEnabled(true);
      settings.setDomStorageEnabled(true);
      settings.setLoadsImagesAutomatically(true);
      settings.setJavaScriptCanOpenWindowsAutomatically(false);
      settings.setSavePassword(false);
      settings.setSaveFormData(false);
      // Every request from this WebView carries this fixed agent string instead of the browser
      // default.
      settings.setUserAgentString("LoteriaNuevaYorkApp v1.0");

      WebChromeClient webChromeClient = new WebChromeClient();
      this.webView.setWebChromeClient(webChromeClient);
      this.webView.setWebViewClient(client);

      // The URI comes from the launching intent, so a notification can open a specific page;
      // refresh and share are shown.
      loadUrl(uri, true, true);

    }
    else
    {
      // Static page with the no-network message; a null base URL is used because no remote
      // resources are loaded.
      String dataString =
              ("<html><head><title>: " + getString(R.string.title) + " :</title></head>" +
               "<body><h2 style=\"color: #23b7e5;\">" +
               getText(R.string.without_network) + "</h2></body></html>");
      this.webView.loadDataWithBaseURL(null, dataString, "text/html", "UTF-8", null);
    }

  }

  @Override
  public void onNewIntent(Intent intent)
  {

    super.onNewIntent(intent);

    try
    {

      // NID is read again for each new intent, so a plain relaunch without the extra resets
      // notificationId to -1.
      this.notificationId = intent.getIntExtra("NID", -1);
      String uri = intent.getStringExtra("REF");
      String dataString;

      // Intents without a notification id are ignored here and the page already shown stays as it
      // is.
      if (this.notificationId >= 0)
      {

        loadInterstitial();

        // When offline, the offline page is shown and the method returns before the notification
        // is cancelled or any URL is loaded.
        if (!NetworkUtils.isNetworkConnected())
        {
          dataString = ("<html><head><title>: Loter&iacute;a Dominicana :</title></head>" +
                        "<body><h2 style=\"color: #23b7e5;\">" +
                        getText(R.string.without_network) + "</h2></body></html>");
          this.webView.loadDataWithBaseURL(null, dataString, "text/html", "UTF-8", null);
          return;
        }

        if (this.notificationId != -1)
        {

          try
          {
            // Removes from the status bar the notification that was just tapped.
            this.notificationManager.cancel(this.notificationId);

            if (!NetworkUtils.isNull(this.interstitialAd) && this.interstitialAd.a())
            {
              this.interstitialAd.f();
            }

          }
          catch (Exception ex)
          {
            AppUtils.logDebug(TAG, ex.getMessage());
          }

        }

        loadUrl(uri, true, true);

      }

    }
    catch (Exception ex)
    {
      AppUtils.logDebug(TAG, ex.getMessage());
    }

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {

    int itemId = item.getItemId();

    Intent intent;

    switch (itemId)
    {
      // Menú de la Lotería Nueva York
      case R.id.itemLottery:
      // Both the lottery and home items load the base URI with refresh and share shown.
      case R.id.itemHome:
        loadUrl(null, true, true);
        return true;

      // Elemento refrescar
      case R.id.itemRefresh:
        this.webView.reload();
        return true;

      // Contáctenos
      case R.id.itemContactUS:
        // Contact page: loadUrl marks home as visible and hides refresh and share for it.
        loadUrl("ContactUs", false, false);
        return true;

      // Configuración de Notificaciones
      case R.id.itemConfigNotify:
        intent = new Intent(this, NotifyConfig.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        return true;

      // Compartir la aplicación o el enlace concreto
      case R.id.itemSharing:
        intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, this.webView.getTitle());
        // The app's own base URI in the current address is replaced with the uriSharing string, so
        // the shared text carries that address with the same path.
        intent.putExtra(Intent.EXTRA_TEXT, this.webView.getUrl().replace(
                AppUtils.getUri(getApplicationContext()), getApplicationContext().getString(R.string.uriSharing)));
        intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.shareUsing));
        startActivity(Intent.createChooser(intent, getString(R.string.shareUsing)));
        return true;
    }

    return super.onOptionsItemSelected(item);

  }

  public final void loadUrl(String uri,
                            boolean showRefresh,
                            boolean showShare)
  {

    String finalUri;
    homeVisible = true;

    // A blank path means the home page, and the home item is hidden because the user is already
    // there.
    if (StringUtils.isBlank(uri))
    {
      finalUri = AppUtils.getUri(this.appContext);
      homeVisible = false;
    }
    else
    {
      // The path is appended as it is; for "ContactUs" the final URI is the base URI followed by
      // "ContactUs".
      finalUri = AppUtils.getUri(this.appContext) + uri;
    }

    refreshVisible = showRefresh;
    shareVisible = showShare;

    // Before onCreateOptionsMenu has run the menu items are still null, so the update is deferred
    // through menuUpdatePending.
    if (NetworkUtils.isNull(this.menu))
    {
      this.menuUpdatePending = true;
    }
    else
    {
      updateMenuItems();
    }

    Context context = this.webView.getContext();

    String deviceId = "";
    String deviceName = "";
    String osName = "";
    String resolution = "";
    String referer = context.getString(R.string.uri);
    String language = Locale.getDefault().getDisplayLanguage();

    if (!NetworkUtils.isNull(AppLog.appContext))
    {
      try
      {
        // Any failure leaves the id header empty rather than stopping the page load.
        deviceId = Settings.Secure.getString(
                AppLog.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
      }
      catch (Exception ex)
      {
        AppLog.log(ex.getMessage());
        deviceId = "";
      }
    }

    try
    {

      deviceName = Build.MANUFACTURER;

      if (StringUtils.isBlank(deviceName))
      {
        deviceName = "";
      }

      String model = Build.MODEL;

      // Avoids repeating the maker in the name. Manufacturer "samsung" with model "SM-G960F" gives
      // "samsung SM-G960F"; a model that already starts with the manufacturer, or a blank
      // manufacturer, leaves just the model.
      if (!StringUtils.isBlank(deviceName) && !model.startsWith(deviceName))
      {
        deviceName += " " + model;
      }
      else
      {
        deviceName = model;
      }

    }
    catch (Exception ex)
    {
      AppLog.log(ex.getMessage());
    }

    deviceName = StringUtils.capitalizeWords(deviceName);

    StringBuilder osBuilder = new StringBuilder();

    try
    {

      // Produces text such as "Android 6.0"; the loop below adds the code name of the running API
      // level.
      osBuilder.append("Android ").append(Build.VERSION.RELEASE);

      Field[] androidVersionFields = Build.VERSION_CODES.class.getFields();

      for (Field field : androidVersionFields)
      {

        String fieldName = field.getName();
        int fieldValue = -1;

        try
        {
          // VERSION_CODES fields are static, so the object passed here is not used to read them.
          fieldValue = field.getInt(new Object());
        }
        catch (IllegalArgumentException ex1)
        {
          AppLog.log(ex1.getMessage());
        }
        catch (IllegalAccessException ex2)
        {
          AppLog.log(ex2.getMessage());
        }
        catch (NullPointerException ex3)
        {
          AppLog.log(ex3.getMessage());
        }

        // The first field whose value equals SDK_INT supplies the code name; on API 23 the field M
        // gives "Android 6.0 M " with a trailing space.
        if (fieldValue == Build.VERSION.SDK_INT)
        {
          osBuilder.append(" ");
          osBuilder.append(StringUtils.capitalizeWords(fieldName.replace("_", " ")));
          osBuilder.append(" ");
          break;
        }

      }

    }
    catch (Exception ex)
    {
      AppLog.log(ex.getMessage());
    }

    osName = osBuilder.toString();

    if (!NetworkUtils.isNull(AppLog.appContext))
    {

      // Resolution stays an empty string when the display cannot be read.
      Point point = new Point();

      try
      {

        WindowManager windowManager =
                (WindowManager) AppLog.appContext.getSystemService(Context.WINDOW_SERVICE);

        Display display = windowManager.getDefaultDisplay();

        if (!NetworkUtils.isNull(display))
        {
          display.getSize(point);
          resolution = (Integer.toString(point.x) + "x" + Integer.toString(point.y));
        }

      }
      catch (Exception ex)
      {
        AppLog.log(ex.getMessage());
      }

    }

    // The device details go out as custom request headers on this load only; later navigations
    // inside the page do not carry them.
    HashMap<String, String> extraHeaders = new HashMap<>();
    extraHeaders.put("CrtqXId", deviceId);
    extraHeaders.put("CrtqXDeviceName", deviceName);
    extraHeaders.put("CrtqXOS", osName);
    extraHeaders.put("CrtqXResolution", resolution);
    extraHeaders.put("CrtqXReferer", referer);
    extraHeaders.put("CrtqXLang", language);
    this.webView.loadUrl(finalUri, extraHeaders);

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {

    getMenuInflater().inflate(R.menu.main_menu, menu);

    this.menu = menu;

    if (!NetworkUtils.isNull(this.menu))
    {

      // Items are only looked up when still null, so a second call to onCreateOptionsMenu keeps
      // the references found first.
      if (NetworkUtils.isNull(this.homeItem))
      {
        this.homeItem = this.menu.findItem(R.id.itemHome);
      }

      if (NetworkUtils.isNull(this.refreshItem))
      {
        this.refreshItem = this.menu.findItem(R.id.itemRefresh);
      }

      if (NetworkUtils.isNull(this.shareItem))
      {
        this.shareItem = this.menu.findItem(R.id.itemSharing);
      }

    }

    // Applies the visibility chosen by a loadUrl call that ran before the menu existed.
    if (this.menuUpdatePending)
    {
      updateMenuItems();
    }

    return true;

  }

  @Override
  public boolean onMenuOpened(int featureId, Menu menu)
  {
    if (!NetworkUtils.isNull(null))
    {
      throw null;
    }
    return super.onMenuOpened(featureId, menu);
  }

  @Override
  public void onPanelClosed(int featureId, Menu menu)
  {
    if (!NetworkUtils.isNull(null))
    {
      throw null;
    }
    super.onPanelClosed(featureId, menu);
  }

  @Override
  public void onResume()
  {

    super.onResume();

    // The first resume follows onCreate, which has already loaded the page, so nothing needs
    // refreshing then.
    if (this.firstResume)
    {
      this.firstResume = false;
      return;
    }

    String currentUri = this.webView.getUrl();
    // Only the home page and lottery pages get the refresh, because the script they run expects a
    // #Date element on the page.
    if (!StringUtils.isBlank(currentUri) &&
        (currentUri.equals(AppUtils.getUri(this.appContext)) || currentUri.toLowerCase().contains(
                "/lottery/")))
    {
      try
      {
        // evaluateJavascript exists from KitKat on; older versions run the same script through a
        // javascript: URL.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
          this.webView.loadUrl("javascript:Date_OnChange($('#Date'));");
        }
        else
        {
          this.webView.evaluateJavascript("javascript:Date_OnChange($('#Date'));", new ValueCallback()
          {
            @Override
            public void onReceiveValue(Object o)
            {
            }
          });
        }
      }
      catch (Exception script_ex)
      {
        // If the script cannot be run, the whole page is reloaded instead.
        AppUtils.logDebug(TAG, script_ex.getMessage());

        try
        {
          this.webView.reload();
        }
        catch (Exception ex)
        {
          AppUtils.logDebug(TAG, ex.getMessage());
        }

      }

    }

  }

  /**
   * Actualizar la visibilidad de los elementos del menú
   */
  public final void updateMenuItems()
  {

    if (!NetworkUtils.isNull(this.homeItem))
    {
      this.homeItem.setVisible(this.homeVisible);
    }

    if (!NetworkUtils.isNull(this.refreshItem))
    {
      this.refreshItem.setVisible(this.refreshVisible);
    }

    if (!NetworkUtils.isNull(this.shareItem))
    {
      this.shareItem.setVisible(this.shareVisible);
    }

    // Cleared here because the stored flags have now been applied, whichever path called this
    // method.
    this.menuUpdatePending = false;

  }

  public final void loadInterstitial()
  {

    try
    {

      // The request object is built once and reused on later calls.
      if (NetworkUtils.isNull(this.adRequest))
      {
        this.adRequest = new e_2.a_2().a();
      }

      // The ad object and its callback are created only once; later calls skip to b() with the
      // existing request.
      if (NetworkUtils.isNull(this.interstitialAd))
      {

        this.interstitialAd = new l(this);

        // Se muestra el anuncio disponible cuando la actividad proviene de una notificación
        this.interstitialAd.c(new c_2()
        {
          @Override
          public void D()
          {

            // Checks hasNotificationId and that a() returns true before calling f(), so a plain
            // launch never reaches f() from this callback.
            if (hasNotificationId && !NetworkUtils.isNull(
                    MainActivity.this.interstitialAd) && MainActivity.this.interstitialAd.a())
            {
              MainActivity.this.interstitialAd.f();
            }

          }
        });

        this.interstitialAd.d("ca-app-pub-0000000000000000/0000000000");

      }

      // Se establece la información de la solicitud
      this.interstitialAd.b(this.adRequest);

    }
    catch (Exception ex)
    {
      AppUtils.logDebug(TAG, ex.getMessage());
    }

  }

}
