package com.example.smarthome;

import android.app.Application;

import dagger.hilt.android.HiltAndroidApp;

/** The app's Application: starts the SDK and the start-up kit. */
@HiltAndroidApp
public class SmartApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
