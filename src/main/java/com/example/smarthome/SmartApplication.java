package com.example.smarthome;

import android.app.Application;

import dagger.hilt.android.HiltAndroidApp;

import unnamed.CoreSdk;
import unnamed.InitPipelineConfig;
import unnamed.Router;
import unnamed.ServiceLocator;

/** The app's Application: starts the SDK and the start-up kit. */
@HiltAndroidApp
public class SmartApplication extends Application {
    /** The scheme of the app's route urls (scheme://name?query). */
    static final String SCHEME = "thingSmart";

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceLocator.init(this);
        Router.setAppScheme(SCHEME);
        CoreSdk.init(this, new InitPipelineConfig(), Runnable::run);
        CoreSdk.prepareCore();
    }
}
