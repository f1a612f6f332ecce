/*
 * Adapts one ILifecycleListener into a Filtrator link. It is built for a single activity, fragment
 * and lifecycle event, calls the listener method matching that event, and then hands control to
 * the next link. The four values are fixed at construction, so each dispatched event needs its own
 * instance.
 */
package com.calverex.smart.homepage.trigger.chain

import android.app.Activity
import androidx.fragment.app.Fragment
import com.calverex.smart.homepage.trigger.api.enums.FragmentLifecycleEnum
import com.calverex.smart.homepage.trigger.api.listener.ILifecycleListener

/**
 * the default filter
 */
class DefaultFiltrator(
    private val activity: Activity,
    private val fragment: Fragment,
    private val listener: ILifecycleListener,
    private val trigger: FragmentLifecycleEnum
) : Filtrator {

    companion object{
        private const val TAG = "DefaultFiltrator"
    }

    /**
     * The listener runs synchronously before proceed, so a listener that throws stops every later
     * filtrator for this event.
     */
    override fun filter(chain: Filtrator.Chain?) {
        // Each listed enum constant maps to exactly one listener method. Any other constant falls
        // into the empty else and only proceeds.
        when (trigger) {
            FragmentLifecycleEnum.ON_ATTACH -> {
                listener.onFragmentOnAttach(activity, fragment)
            }
            FragmentLifecycleEnum.ON_CREATE -> {
                listener.onFragmentOnCreate(activity, fragment)
            }
            FragmentLifecycleEnum.ON_CREATE_VIEW -> {
                listener.onFragmentOnCreateView(activity, fragment)
            }
            FragmentLifecycleEnum.ON_VIEW_CREATED -> {
                listener.onFragmentOnViewCreated(activity, fragment)
            }
            FragmentLifecycleEnum.ON_ACTIVITY_CREATED -> {
                listener.onFragmentOnActivityCreated(activity, fragment)
            }
            FragmentLifecycleEnum.ON_START -> {
                listener.onFragmentOnStart(activity, fragment)
            }
            FragmentLifecycleEnum.ON_RESUME -> {
                listener.onFragmentOnResume(activity, fragment)
            }
            FragmentLifecycleEnum.ON_PAUSE -> {
                listener.onFragmentOnPause(activity, fragment)
            }
            FragmentLifecycleEnum.ON_STOP -> {
                listener.onFragmentOnStop(activity, fragment)
            }
            FragmentLifecycleEnum.ON_DESTROY_VIEW -> {
                listener.onFragmentDestroyView(activity, fragment)
            }
            FragmentLifecycleEnum.ON_DESTROY -> {
                listener.onFragmentOnDestroy(activity, fragment)
            }
            FragmentLifecycleEnum.ON_DETACH -> {
                listener.onFragmentOnDetach(activity, fragment)
            }
            else -> {

            }
        }
        // A null chain ends the walk here. Otherwise, for example with trigger ON_RESUME,
        // onFragmentOnResume fires first and then the next filtrator runs.
        chain?.proceed()
    }
}
