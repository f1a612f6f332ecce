/*
 * Forwards the host fragment's lifecycle events to the homepage trigger service, mapping each
 * Lifecycle.Event from create to destroy to the FragmentLifecycleEnum value of the same name and
 * passing the fragment's current activity. ON_ANY falls into the empty branch and is dropped.
 * ON_START also records a "home_page" open-page statistic before forwarding.
 */
package com.calverex.smart.rooms

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.trigger.api.AbsHomepageTriggerService
import com.calverex.smart.homepage.trigger.api.enums.FragmentLifecycleEnum
import com.calverex.smart.homepage.utils.StatUtil

internal class LifecycleDelegator(private val fragment: Fragment) : LifecycleEventObserver {
    private val observerTag = "ClassicHomeFragmentLifecycleEventObserver"
    /**
     * The service is looked up on the first event and the result is kept, including a null; while
     * it is null the safe calls turn every event into a no-op.
     */
    private val serviceLazy = lazy {
        serviceOf(AbsHomepageTriggerService::class)
    }

    private val service by serviceLazy

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Read again on each event; it can be null, for instance once the fragment is detached,
        // and is passed on as is.
        val activity = fragment.activity
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                service?.fireLifecycle(activity, fragment, FragmentLifecycleEnum.ON_CREATE)
            }

            Lifecycle.Event.ON_START -> {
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

            else -> {}
        }
    }
}
