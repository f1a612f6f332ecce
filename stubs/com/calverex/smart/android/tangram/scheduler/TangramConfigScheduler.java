// Stand-in for the IoT platform SDK's TangramConfigScheduler: refreshes the remote configuration as
// activities start. No remote configuration is served here, so there is nothing to refresh.
package com.calverex.smart.android.tangram.scheduler;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class TangramConfigScheduler implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
