// Stand-in for the IoT platform SDK's ThingActivityLifecycleCallback: whether the app has an activity in the foreground.
package com.calverex.smart.android.device.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ThingActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    private static ThingActivityLifecycleCallback instance;
    private int started;

    public static synchronized ThingActivityLifecycleCallback getInstance(Application application) {
        if (instance == null) {
            instance = new ThingActivityLifecycleCallback();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public boolean isForeground() {
        return started > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0) started--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
