package com.calverex.smart.doorlock.ipc.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.DoorLockCallHandler;

/** The ringing door lock call notification's reject button: the call handler refuses the call and ends it. */
public class DoorLockCallBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DoorLockCallHandler.getSharedInstance().handleNotificationAction(intent);
    }
}
