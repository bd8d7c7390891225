package com.galrelio.nylotteryapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;

public class NotifyServiceTest {

    /** Hands bindService the service's real binder, as Android does. */
    static NotifyService bindRealService(Application app) {
        NotifyService service = Robolectric.buildService(NotifyService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, NotifyService.class), service.onBind(new Intent()));
        return service;
    }
}
