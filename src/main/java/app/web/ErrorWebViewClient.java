/*
 * WebView client that shows a modal spinner while a page loads and only navigates to URLs
 * containing allowedUrlPart. When a load fails, it replaces the page with a small generated HTML
 * error page. Settings live in public fields that callers set after construction; the constructor
 * only fills in defaults. onPageStarted creates the shared progressDialog once per load, and
 * onPageFinished dismisses and discards it. Error text comes from string resources through
 * getErrorText, with built-in Spanish fallbacks.
 */
package app.web;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.StringUtils;
import app.util.NetworkUtils;

import com.galrelio.nylotteryapp.R;

public final class ErrorWebViewClient extends WebViewClient {

    /**
     * Para referenciar el tema de la ventana de progreso.
     * Si no tiene tema no se coloca valor, o {@code 0}.
     * Ejemplo: {android.R.style.Theme_Translucent,
     * android.R.style.Theme_Light, android.R.style.Theme_DeviceDefault
     * android.R.style.Theme_Holo, android.R.style.Theme_DialogWhenLarge, etc}.
     */
    public int themeResId;
    /**
     * Para la ventana de progreso durante las conexiones HTTP o carga de datos.
     */
    public String loadingTitle;
    public String loadingMessage;
    /**
     * Ventana de diálogo para indicar al usuario el progreso.
     */
    public SafeProgressDialog progressDialog = null;
    public String titlePrefix;
    public String textColor;
    /**
     * Dominio que se permitira dentro del control web View.
     */
    public String allowedUrlPart;
    /**
     * Ignorar errores de certificado.
     */
    public boolean ignoreSslErrors = false;

    /**
     * No field has been assigned yet when this runs, so every blank check takes its default.
     * Callers change the fields afterwards.
     */
    public ErrorWebViewClient() {
        super();
        //Sobrecargar valores por default
        titlePrefix = StringUtils.isBlank(titlePrefix) ? "" : titlePrefix;
        // textColor is inserted into the CSS color of the error page heading, so it must be a
        // valid CSS color.
        textColor = StringUtils.isBlank(textColor) ? "#000000" : textColor;//Black prop
        allowedUrlPart = StringUtils.isBlank(allowedUrlPart) ? "" : allowedUrlPart;
        loadingMessage = StringUtils.isBlank(loadingMessage) ? "Por favor espere" : loadingMessage;
        loadingTitle = StringUtils.isBlank(loadingTitle) ? "Cargando..." : loadingTitle;
    }
    /**
     * Muestra una ventana de progreso al iniciar la carga de la página. Previene recargar la
     * ventana cuando ya está en pantalla.
     * @param webView Control web View implícito en el evento.
     * @param url Dirección URL de la página.
     * @param favicon Mapa de bits que representan al icono de la página.
     */
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        // The null check keeps a second dialog from stacking if onPageStarted fires again before
        // onPageFinished has cleared the field.
        if (NetworkUtils.isNull(progressDialog)) {
            // A positive resource id selects the themed constructor. 0 means the default theme.
            if (themeResId > 0) {
                progressDialog = new SafeProgressDialog(webView.getContext(), themeResId);
            } else {
                progressDialog = new SafeProgressDialog(webView.getContext());
            }
            //Cilindro deslizador
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle(loadingTitle);
            progressDialog.setMessage(loadingMessage);
            // The spinner cannot be cancelled by the user. In this class only onPageFinished
            // closes it.
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }
    }
    /**
     * Cierra la ventana de progreso cuando se termino de cargar la página.
     * @param webView Control web View implícito en el evento.
     * @param url Dirección URL de la página.
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        if (!NetworkUtils.isNull(progressDialog)) {
            //Se hacen hasta cinco intentos para cerrar el diálogo
            for (int i = 0; progressDialog.isShowing() && i < 5; i++) {
                try {
                    progressDialog.dismiss();
                } catch (Exception ex) {
                }
            }
        }
        // The field is cleared even if dismissal failed, so the next page start builds a new
        // dialog.
        progressDialog = null;
    }
    /**
     * Incrusta la dirección URL en el control web View.
     * @param webView Control web Implícito en el evento.
     * @param url Dirección URL de la página.
     * @return {@code true} Indica que la acción a sido completada.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true stops the WebView from loading the URL itself. Matching URLs are loaded
        // here, and the rest are dropped with no feedback. The test is a substring match anywhere
        // in the URL.
        if (url.contains(allowedUrlPart)) {
            webView.loadUrl(url);
        }
        return true;
    }

    /**
     * Muestra mensaje personalizado cuando ocurre un error usando el cliente web View.
     * @param webView Control web.
     * @param errorCode Código del error HTTP.
     * @param description Descripción del error.
     * @param failingUrl Dirección URL donde ocurrio el error.
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description,
            String failingUrl) {
        // title is titlePrefix when one is set, otherwise empty. With an empty title the page uses
        // ": :" as its title.
        String title = (!StringUtils.isBlank(titlePrefix)) ? titlePrefix : "";
        // Only these codes get replacement text. Any other code shows the description the WebView
        // supplied.
        switch (errorCode) {
            case WebViewClient.ERROR_FILE_NOT_FOUND:
            case WebViewClient.ERROR_BAD_URL:
                description = getErrorText(webView, R.string.fileNotFound, "Recurso no encontrado");
                break;
            case WebViewClient.ERROR_TIMEOUT:
            case WebViewClient.ERROR_CONNECT:
            case WebViewClient.ERROR_HOST_LOOKUP:
                description = getErrorText(webView,R.string.servicesNotAvailable,
                        "Servicio no disponible");
                break;
        }
        // With titlePrefix "App" and textColor "#000000", this yields a page titled "App" whose
        // black h2 holds the description.
        final String errorPage = (!StringUtils.isBlank(title) ? "<html><head><title>" +
                title + "</title></head><body><h2 style=\"color: " :
                "<html><head><title>: :</title></head><body><h2 style=\"color: ") + textColor +
                ";\">" + description + "</h2></body></html>";
        // The failed load is stopped and the old content cleared before the error page is loaded
        // in its place.
        webView.stopLoading();
        webView.clearView();
        webView.loadDataWithBaseURL(null, errorPage, "text/html", "UTF-8", null);
    }
    /**
     * Obtiene el texto del identificador de recurso. Si no se encuentra, regresa el valor por default.
     * @param webView Control web Implícito en el evento v onReceivedError.
     * @param textId Identificador de recurso de tipo cadena.
     * @param defaultValue Texto por default.
     * @return Regresa {@code String Empty} si no puede leer el identificador de recurso y el
     * valor por default es vacío.
     */
    public final String getErrorText(WebView webView, int textId, String defaultValue){
        // A null WebView or a missing resource leaves value empty, and the default then applies.
        // An unknown textId with "Servicio no disponible" returns that default. When both are
        // blank, the blank value is returned.
        String value = "";
        if (!NetworkUtils.isNull(webView) && !NetworkUtils.isNull(webView.getContext())){
            try {
                value = webView.getContext().getString(textId);
            } catch (Exception ex){
                value = "";
            }
        }
        value = !StringUtils.isBlank(value) || StringUtils.isBlank(defaultValue) ? value :
                defaultValue;
        return value;
    }
    /**
     * Si {@code ignoreSslErrors} está activo y el servidor web cuenta con un certificado
     * inválido, el error es ignorado y la navegación continua; en caso contrario se aplica el
     * comportamiento por default.
     * @param webView Control web Implícito en el evento.
     * @param handler Determina si la navegación continua o se cancela.
     * @param error Descripción del error.
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        // proceed continues past any certificate error without looking at it. Otherwise super
        // applies the default handling, which cancels the load.
        if (ignoreSslErrors) {
            handler.proceed();
            return;
        }
        super.onReceivedSslError(webView, handler, error);
    }
}
