package com.calverex.smart.language.debug.tool.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.calverex.smart.android.network.ThingSmartNetWork
import unnamed.LanguageDebugHelper

/** Puts the language debug mark on each activity that comes to the front while the debug language is on (the network flag LanguageDebugTool sets). */
class LanguageDebugActivityListener private constructor() : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        if (ThingSmartNetWork.isLangDebug()) LanguageDebugHelper.getInstance().show(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val INSTANCE = LanguageDebugActivityListener()

        @JvmStatic
        fun getInstance(): LanguageDebugActivityListener = INSTANCE
    }
}
