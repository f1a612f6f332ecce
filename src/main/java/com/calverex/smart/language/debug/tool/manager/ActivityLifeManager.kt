/*
 * Records the activity most recently resumed and passes each of the app's activity lifecycle
 * events on to the listeners, in the order they were added. Nothing is seen until init has
 * registered this singleton with the Application. The front activity is held only weakly and is
 * dropped when it is destroyed.
 */
package com.calverex.smart.language.debug.tool.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/** Follows the app's activities for the language debug tool: the one in front, and listeners of each change. */
class ActivityLifeManager private constructor() : Application.ActivityLifecycleCallbacks {
    private val listeners = CopyOnWriteArrayList<Application.ActivityLifecycleCallbacks>()
    private var current: WeakReference<Activity>? = null
    private var application: Application? = null

    fun init(app: Application) {
        // Only the first call registers, so events are never forwarded twice.
        if (application != null) return
        application = app
        app.registerActivityLifecycleCallbacks(this)
    }

    fun addListener(listener: Application.ActivityLifecycleCallbacks) {
        // A listener already in the list is not added again; the copy-on-write list lets one be
        // added while an event is being forwarded.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun getCurrentActivity(): Activity? = current?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        listeners.forEach { it.onActivityCreated(activity, savedInstanceState) }
    }

    override fun onActivityStarted(activity: Activity) {
        listeners.forEach { it.onActivityStarted(activity) }
    }

    override fun onActivityResumed(activity: Activity) {
        // Set before the listeners run, so a listener calling getCurrentActivity here already gets
        // this activity.
        current = WeakReference(activity)
        listeners.forEach { it.onActivityResumed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        listeners.forEach { it.onActivityPaused(activity) }
    }

    override fun onActivityStopped(activity: Activity) {
        listeners.forEach { it.onActivityStopped(activity) }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        listeners.forEach { it.onActivitySaveInstanceState(activity, outState) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when the tracked activity itself ends: if A resumes, then B resumes, and A
        // is destroyed, B stays current.
        if (current?.get() === activity) current = null
        listeners.forEach { it.onActivityDestroyed(activity) }
    }

    companion object {
        private val INSTANCE = ActivityLifeManager()

        @JvmStatic
        fun getInstance(): ActivityLifeManager = INSTANCE
    }
}
