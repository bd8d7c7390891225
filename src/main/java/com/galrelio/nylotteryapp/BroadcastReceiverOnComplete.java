/*
 * Every broadcast delivered here, whatever its action, passes the context and the NotifyService
 * class to AppUtils.startServiceIfNeeded. The intent itself is not read.
 */
package com.galrelio.nylotteryapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.lottery.AppUtils;

public class BroadcastReceiverOnComplete extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppUtils.startServiceIfNeeded(context, NotifyService.class);
    }
}
