package com.calverex.smart.camera.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.DoorbellCallHandler;

/** The ringing call notification's reject button: the call handler refuses the call and ends it. */
public class DoorbellCallBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DoorbellCallHandler.getInstance().handleNotificationAction(intent);
    }
}
