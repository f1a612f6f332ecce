/*
 * Implements each of the seven ActivityLifecycleCallbacks methods as a no-op. An open subclass can
 * then override just the callbacks it needs and inherit empty bodies for the rest.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity周期逻辑的空实现的包装类，
 */
open class EmptyActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
