/*
 * Gives every ILifecycleListener fragment callback an empty body, so a subclass overrides only the
 * events it cares about and the rest stay no-ops.
 */
package com.calverex.smart.homepage.trigger.api.impl

import android.app.Activity
import androidx.fragment.app.Fragment
import com.calverex.smart.homepage.trigger.api.listener.ILifecycleListener

/**
 * you can impl lifecycle listener to dispatch the lifecycle of fragment
 */
open class DefaultLifecycleListener : ILifecycleListener {
    companion object {
        private var TAG = "DefaultLifecycleListener"
    }

    /**
     * Each of the twelve callbacks receives the hosting activity alongside the fragment, and none
     * of them does anything here.
     */
    override fun onFragmentOnAttach(activity: Activity, fragment: Fragment) {
    }

    override fun onFragmentOnCreate(activity: Activity, fragment: Fragment) {
    }

    override fun onFragmentOnCreateView(activity: Activity, fragment: Fragment) {
    }

    override fun onFragmentOnViewCreated(activity: Activity, fragment: Fragment) {
    }

    override fun onFragmentOnActivityCreated(activity: Activity, fragment: Fragment) {
    }

    override fun onFragmentOnStart(activity: Activity, fragment: Fragment) {
    }

    override fun onFragmentOnResume(activity: Activity, fragment: Fragment) {
    }

    override fun onFragmentOnPause(activity: Activity, fragment: Fragment) {
    }

    override fun onFragmentOnStop(activity: Activity, fragment: Fragment) {
    }

    /**
     * This one lacks the On infix its neighbours have, so an override must be named
     * onFragmentDestroyView exactly.
     */
    override fun onFragmentDestroyView(activity: Activity, fragment: Fragment) {
    }

    override fun onFragmentOnDestroy(activity: Activity, fragment: Fragment) {
    }

    override fun onFragmentOnDetach(activity: Activity, fragment: Fragment) {
    }
}
