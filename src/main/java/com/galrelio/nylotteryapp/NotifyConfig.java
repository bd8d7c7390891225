/*
 * Screen for the two notification settings. onCreate loads both checkboxes from the app
 * preferences, where a missing key counts as true, and updateMultipleEnabled keeps the second box
 * tied to the first. Save writes both values with a synchronous commit, clears all notifications
 * shown by the app and closes the screen; Cancel closes it without writing.
 */
package com.galrelio.nylotteryapp;

import app.util.NetworkUtils;
import app.lottery.AppUtils;
import app.lottery.LotteryActivity;

import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import d.b.c.a_2;

public class NotifyConfig extends LotteryActivity
{

  public static final String TAG = NotifyConfig.class.getSimpleName();

  public Button cancelButton = null;
  public Button saveButton = null;
  public CheckBox chkAllowNotifications = null;
  public CheckBox chkMultipleNotification = null;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notify_config);

    this.cancelButton = findViewById(R.id.btnCancel);
    this.saveButton = findViewById(R.id.btnSave);
    this.chkAllowNotifications = findViewById(R.id.chkAllowNotifications);
    this.chkMultipleNotification = findViewById(R.id.chkMultipleNotification);

    this.cancelButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        finish();
      }
    });

    this.saveButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        saveConfig();
      }
    });

    try
    {

      SharedPreferences prefs = AppUtils.getPreferences(getApplicationContext());
      this.chkAllowNotifications.setChecked(prefs.getBoolean("AllowNotifications", true));
      this.chkMultipleNotification.setChecked(
              prefs.getBoolean("MultipleNotification", true));

    }
    catch (Exception ex)
    {
      AppUtils.logDebug(TAG, ex.getMessage());
    }

    // Runs after the stored values are loaded, so a saved "not allowed" state disables the
    // multiple-notification box straight away.
    updateMultipleEnabled();

    this.chkAllowNotifications.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        updateMultipleEnabled();
      }
    });

    a_2 actionBar = initToolbar();
    if (!NetworkUtils.isNull(actionBar))
    {
      actionBar.m(true);
    }

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.main_menu, menu);
    return true;
  }


  /**
   * Returning false keeps the main menu, inflated above, from being shown on this screen.
   */
  @Override
  public boolean onPrepareOptionsMenu(Menu menu)
  {
    // Se evita la vizualización del menú Principal
    return false;
  }

  public final void updateMultipleEnabled()
  {
    this.chkMultipleNotification.setEnabled(this.chkAllowNotifications.isChecked());
    // Turning notifications off also unchecks the multiple option, so saving then stores false for
    // both keys.
    if (!this.chkAllowNotifications.isChecked())
    {
      this.chkMultipleNotification.setChecked(false);
    }
  }

  private void saveConfig()
  {

    try
    {

      SharedPreferences prefs = AppUtils.getPreferences(getApplicationContext());
      SharedPreferences.Editor editor = prefs.edit();

      editor.putBoolean("AllowNotifications", this.chkAllowNotifications.isChecked());
      editor.putBoolean("MultipleNotification", this.chkMultipleNotification.isChecked());
      // commit writes synchronously, so the values are stored before the notifications are cleared
      // and the activity finishes.
      editor.commit();

      NotificationManager notificationManager =
              (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
      notificationManager.cancelAll();

      // Only reached when saving succeeds; after an exception the screen stays open so the user
      // can try again.
      this.finish();

    }
    catch (Exception ex)
    {
      AppUtils.logDebug(TAG, ex.getMessage());
    }

  }

}
