package com.example.smarthome;

import android.app.Application;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.CoreSdk;
import unnamed.FrescoHelper;
import unnamed.InitPipelineConfig;
import unnamed.Router;
import unnamed.ServiceLocator;

/** The app's Application: starts the SDK and the start-up kit. */
@HiltAndroidApp
public class SmartApplication extends Application implements GeneratedComponentManager<Object> {
    /** The scheme of the app's route urls (scheme://name?query). */
    static final String SCHEME = "thingSmart";

    private final Object component = HiltComponents.application();

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceLocator.init(this);
        Router.setAppScheme(SCHEME);
        CoreSdk.init(this, new InitPipelineConfig(), Runnable::run);
        CoreSdk.prepareCore();
        FrescoHelper.init(this);
    }

    /** The app's Hilt component (see {@link HiltComponents}). */
    @Override
    public Object generatedComponent() {
        return component;
    }
}
