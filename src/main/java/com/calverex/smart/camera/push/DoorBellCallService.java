package com.calverex.smart.camera.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.DoorbellCallHandler;

/**
 * The ringing doorbell call's service (started directly below Android 8, DoorbellCallHandler): it
 * hands the push's intent to a DoorbellCallHandler, which rings; the call screen stops it.
 */
public class DoorBellCallService extends Service {
    private static DoorBellCallService instance;

    public static DoorBellCallService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return new DoorbellCallHandler().onStartCommand(intent);
    }

    public void stopRinging() {
        release();
    }

    public void release() {
        stopSelf();
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
