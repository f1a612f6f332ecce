/*
 * Puts a schedule card on the home page and keeps its data current, once the host sends the
 * "home_card_custom_initialized" event to invokeEvent. That event registers three listeners: a
 * lifecycle listener with the ad-card service, a data observer for "home_diyhome_view_refresh",
 * and a family-change observer. The lifecycle listener creates a ScheduleUiCard when its owner is
 * created and releases it when the owner is destroyed. Both observers do the same work: they
 * refresh FamilyScheduleMemoryRepo with the application context. No card appears before
 * invokeEvent has run with that event name.
 */
package com.calverex.smart.scene.home

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver
import com.calverex.smart.home.adv.api.service.AbsHomeAdvCardService
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.scene.home.homecard.FamilyScheduleMemoryRepo
import unnamed.ScheduleUiCard
import unnamed.ServiceLocator
import unnamed.UrlRouter
import unnamed.dbg

internal class FamilyScheduleModuleApp : UrlRouter() {

    /**
     * Expects a non-null number from the data channel; a null or non-numeric value makes the cast
     * throw.
     */
    private class ScheduleRefreshObserver: Observer<Any?> {
        override fun onChanged(o: Any?) {
            o as Number
            refreshHomeCard(o.toInt())
        }

        /**
         * The value is only logged, because the repo refresh always reloads in full.
         */
        private fun refreshHomeCard(value: Int) {
            L.i("homeScheduleCard", "HOME_DIYHOME_VIEW_REFRESH@${this.dbg}, value: $value")
            FamilyScheduleMemoryRepo.refresh(ServiceLocator.getApplication())
        }
    }

    companion object {
        /**
         * Lives in the companion, so every instance of this class registers the same observer
         * object.
         */
        private val scheduleRefreshObserver = ScheduleRefreshObserver()

        /**
         * A family switch reloads the schedule so the card shows the new family's data.
         */
        private val familyChangeObserver = object : OnFamilyChangeObserver {
            override fun onFamilyShift(familyId: Long, familyName: String?) {
                L.i("homeScheduleCard", "HOME_SHIFT@${this.dbg}, id: $familyId, name: $familyName")
                FamilyScheduleMemoryRepo.refresh(ServiceLocator.getApplication())
            }
        }
    }

    /**
     * The lookup runs at most once per instance, on first use. The lazy also caches a null result,
     * so a service that is missing then stays null for this instance.
     */
    private val advCardLazy = lazy { ServiceLocator.findService(AbsHomeAdvCardService::class.java.name) as AbsHomeAdvCardService? }
    private val advCardService: AbsHomeAdvCardService?
        get() = advCardLazy.value

    /**
     * Holds at most one card; a second onCreate replaces the reference without releasing the
     * earlier card.
     */
    private val lifecycleListener = object : DefaultLifecycleObserver {
        private var card: ScheduleUiCard? = null

        override fun onCreate(owner: LifecycleOwner) {
            L.i("homeScheduleCard", "HomeAdvLifecycleListener onCreate@${this.dbg}")
            // Assumes the owner is a Fragment; any other LifecycleOwner throws ClassCastException
            // here.
            owner as Fragment

            // The card is kept so that onDestroy can release and remove this same instance.
            ScheduleUiCard(owner.requireActivity(), owner).let { uiCard ->
                card = uiCard
                advCardService?.addUiCard(uiCard)
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            L.i("homeScheduleCard", "HomeAdvLifecycleListener onDestroy@${this.dbg}")
            // If no card was created, this does nothing. Otherwise the card is released before the
            // ad service drops it.
            card?.let { uiCard ->
                uiCard.release()
                advCardService?.removeUiCard(uiCard)
            }

            // Clearing the reference stops the listener from holding the destroyed fragment's
            // activity.
            card = null
        }
    }

    override fun route(context: Context?, target: String?, bundle: Bundle?, requestCode: Int) {
    }

    override fun invokeEvent(eventName: String?, bundle: Bundle?) {
        // Only this event name registers anything. Every matching event registers all three
        // listeners again.
        if (TextUtils.equals("home_card_custom_initialized", eventName)) {
            // The message is built but not logged.
            "FamilyScheduleModuleApp@${this.dbg} initialize..."
            // Each service lookup may return null; that registration is then skipped without any
            // error.
            advCardService?.registerLifecycleListener(lifecycleListener)

            (ServiceLocator.findService(AbsHomeCommonLogicService::class.java.name) as AbsHomeCommonLogicService?)
                ?.addDataObserver("home_diyhome_view_refresh", scheduleRefreshObserver)

            (ServiceLocator.findService(AbsFamilyService::class.java.name) as AbsFamilyService?)
                ?.registerFamilyChangeObserver(familyChangeObserver)
            L.i("homeScheduleCard", "FamilyScheduleModuleApp@${this.dbg} initialized")
        }
    }
}
