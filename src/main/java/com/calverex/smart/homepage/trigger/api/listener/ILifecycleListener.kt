/*
 * Declares twelve callbacks, one for each FragmentLifecycleEnum value and in the same order, and
 * each receives the hosting activity and the fragment. Both are non-null here, unlike the nullable
 * activity passed to the device and tab listeners.
 */
package com.calverex.smart.homepage.trigger.api.listener

import android.app.Activity
import androidx.fragment.app.Fragment

/** Told of each lifecycle step of the home's fragments. */
interface ILifecycleListener {
    fun onFragmentOnAttach(activity: Activity, fragment: Fragment)
    fun onFragmentOnCreate(activity: Activity, fragment: Fragment)
    fun onFragmentOnCreateView(activity: Activity, fragment: Fragment)
    fun onFragmentOnViewCreated(activity: Activity, fragment: Fragment)
    fun onFragmentOnActivityCreated(activity: Activity, fragment: Fragment)
    fun onFragmentOnStart(activity: Activity, fragment: Fragment)
    fun onFragmentOnResume(activity: Activity, fragment: Fragment)
    fun onFragmentOnPause(activity: Activity, fragment: Fragment)
    fun onFragmentOnStop(activity: Activity, fragment: Fragment)
    /**
     * Named without the On of its neighbours; by its place in the order it matches
     * ON_DESTROY_VIEW.
     */
    fun onFragmentDestroyView(activity: Activity, fragment: Fragment)
    fun onFragmentOnDestroy(activity: Activity, fragment: Fragment)
    fun onFragmentOnDetach(activity: Activity, fragment: Fragment)
}
