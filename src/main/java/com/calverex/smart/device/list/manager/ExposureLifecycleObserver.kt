/*
 * Starts and stops device-exposure tracking for the room page shown in a ViewPager2, driving
 * DeviceCardEventTracker and DeviceExposureManager together. The constructor registers a
 * page-selection callback and, when AbsHomepageTriggerService is available, a tab listener. The
 * lifecycle callbacks then start tracking on start and stop it on stop. A start can run several
 * times in a row, for example on start followed by a page selection.
 */
package com.calverex.smart.device.list.manager

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.homepage.trigger.api.AbsHomepageTriggerService
import com.calverex.smart.homepage.trigger.api.listener.ITabChangedListener
import unnamed.DeviceCardEventTracker
import unnamed.RoomAdapter
import unnamed.logInfo

/**
 * Exposure starts on page selection, tab enter and start, and stops on tab leave and stop. The tab
 * listener is unregistered when the page is destroyed.
 */
class ExposureLifecycleObserver(viewpager: ViewPager2) : SimpleLifecycleWrapper() {
    private val viewPager = viewpager
    private val tabChangedListener: ITabChangedListener

    init {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                logInfo("expose on page selected:${position}")
                reportExposure()
            }
        })
        tabChangedListener = object : ITabChangedListener {
            override fun onTabEnter(activity: Activity?) {
                logInfo("  expose  onTabEnter: ")
                reportExposure()

            }

            override fun onTabLeave(activity: Activity?) {
                logInfo("  expose onTabLeave: ")
                stopExposure()
            }
        }
        // Registers only when the service lookup returns non-null; onDestroy unregisters the same
        // listener through the same lookup.
        serviceOf(AbsHomepageTriggerService::class)?.registerTabChangedListener(tabChangedListener)

    }

    private fun stopExposure() {
        //停止上报
        DeviceCardEventTracker.getInstance().stopExposure()
        DeviceExposureManager.getInstance().stopExposure()
    }

    /**
     * Does nothing when the adapter is not a RoomAdapter, has no items, or has no current room
     * view; otherwise both trackers receive the same page index and RecyclerView.
     */
    fun reportExposure(){
        val index = viewPager.currentItem
        (viewPager.adapter as? RoomAdapter)?.let{
            if(it.itemCount > 0){
                val rv = it.getCurrentRoomView()?.rv ?: return
                DeviceCardEventTracker.getInstance().startExposure(index,rv)
                DeviceExposureManager.getInstance().startExposure(index,rv)
            }
        }

    }

    override fun onStart(owner: LifecycleOwner) {
        logInfo("expose on page start")
        reportExposure()

    }

    override fun onStop(owner: LifecycleOwner) {
        logInfo("expose on page stop")
        stopExposure()

    }

    override fun onDestroy(owner: LifecycleOwner) {
        serviceOf(AbsHomepageTriggerService::class)?.unregisterTabChangedListener(tabChangedListener)
    }

}
