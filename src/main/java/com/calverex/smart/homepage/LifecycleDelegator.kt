/*
 * Forwards each main lifecycle event of one fragment to the homepage trigger service as the
 * matching FragmentLifecycleEnum, passing the fragment and its current activity.
 * HomeTabGetterNew.getFragment registers one instance per built fragment, and ON_START also
 * records a page-open statistic for "home_page".
 */
package com.calverex.smart.homepage

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.trigger.api.AbsHomepageTriggerService
import com.calverex.smart.homepage.trigger.api.enums.FragmentLifecycleEnum
import com.calverex.smart.homepage.utils.StatUtil

internal class LifecycleDelegator constructor(
    private val fragment: Fragment
) : LifecycleEventObserver {

    private val TAG = "ClassicHomeFragmentLifecycleEventObserver"

    /**
     * Looked up on the first event only. When no service is registered, the cached value stays
     * null and every event is dropped without error.
     */
    private val service by lazy {
        serviceOf(AbsHomepageTriggerService::class)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        "onStateChanged, event: $event".log()

        // Read on every event rather than stored, because a fragment's activity is null while it
        // is not attached.
        val activity = fragment.activity

        // ON_ANY falls to the empty else branch and is not forwarded.
        when(event) {
            Lifecycle.Event.ON_CREATE -> {
                service?.fireLifecycle(activity, fragment, FragmentLifecycleEnum.ON_CREATE)
            }
            Lifecycle.Event.ON_START -> {
                // The statistic is recorded before the service is notified, and it is recorded
                // even when the service is absent.
                StatUtil.setStatOpenPageEvent("home_page")
                service?.fireLifecycle(activity, fragment, FragmentLifecycleEnum.ON_START)
            }
            Lifecycle.Event.ON_RESUME -> {
                service?.fireLifecycle(activity, fragment, FragmentLifecycleEnum.ON_RESUME)
            }
            Lifecycle.Event.ON_PAUSE -> {
                service?.fireLifecycle(activity, fragment, FragmentLifecycleEnum.ON_PAUSE)
            }
            Lifecycle.Event.ON_STOP -> {
                service?.fireLifecycle(activity, fragment, FragmentLifecycleEnum.ON_STOP)
            }
            Lifecycle.Event.ON_DESTROY -> {
                service?.fireLifecycle(activity, fragment, FragmentLifecycleEnum.ON_DESTROY)
            }
            else -> {

            }
        }
    }

}
