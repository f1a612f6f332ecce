package com.example.smarthome;

import android.app.Application;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.internal.GeneratedComponentManager;

import com.calverex.sample.BuildConfig;

import unnamed.AppInitializer;
import unnamed.EnvConfig;
import unnamed.ServiceLocator;

/** The app's Application: starts the SDK and the start-up kit. */
@HiltAndroidApp
public class SmartApplication extends Application implements GeneratedComponentManager<Object> {
    /** The scheme of the app's route urls (scheme://name?query). */
    static final String SCHEME = "thingSmart";

    private Object component;

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceLocator.init(this);
        EnvConfig envConfig = AppInitializer.resolveEnv(BuildConfig.DEBUG, this);
        AppInitializer.initSdk(this, BuildConfig.THING_SMART_APPKEY, BuildConfig.THING_SMART_SECRET,
                envConfig, SCHEME, BuildConfig.FLAVOR, BuildConfig.DEBUG);
    }

    /** The app's Hilt component (see {@link HiltComponents}). */
    @Override
    public synchronized Object generatedComponent() {
        if (component == null) {
            component = HiltComponents.application(this);
        }
        return component;
    }
}
