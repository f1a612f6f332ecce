/*
 * Hooks camera UI cards into the home card service. When the "home_card_custom_initialized" event
 * arrives, the router looks up AbsHomeAdvCardService and registers a lifecycle observer with it.
 * On the owner's onCreate, that observer builds an activity card and a fragment card and adds both
 * to the service. On onDestroy, it tears each card down and removes it again. route is empty, so
 * the class acts only through events.
 */
package com.calverex.smart.camera

import android.os.Bundle
import android.text.TextUtils
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.home.adv.api.service.AbsHomeAdvCardService
import unnamed.ActivityCardHandler
import unnamed.FragmentCardHandler
import unnamed.ServiceManager
import unnamed.UrlRouter

class CameraCardApp: UrlRouter() {


    private var homeAdvService: AbsHomeAdvCardService? = null

    override fun route(
        context: Context?,
        target: String?,
        data: Bundle?,
        requestCode: Int
    ) {

    }

    override fun invokeEvent(key: String?, data: Bundle?) {
        super.invokeEvent(key, data)

        // The lookup and registration run again on every matching event. If the service is not
        // found, homeAdvService stays null and nothing is registered.
        if (TextUtils.equals("home_card_custom_initialized",key)){
            homeAdvService = ServiceManager.getInstance().findService(AbsHomeAdvCardService::class.java.name) as AbsHomeAdvCardService?
            homeAdvService?.registerLifecycleListener(lifecycleObserver)
        }
    }

    private val lifecycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
        private var activityCard: ActivityCardHandler? = null
        private var fragmentCard: FragmentCardHandler? = null

        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
            // The cast requires the owner to be a Fragment; any other owner throws
            // ClassCastException here.
            val fragment = owner as Fragment
            activityCard = ActivityCardHandler(fragment.requireActivity(), fragment)
            fragmentCard = FragmentCardHandler(fragment.requireActivity(), fragment)
            homeAdvService?.addUiCard(activityCard!!)
            homeAdvService?.addUiCard(fragmentCard!!)
        }

        // Each card is destroyed and removed only if it was created, then cleared so a repeated
        // onDestroy does nothing.
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            activityCard?.let { card ->
                card.destroy()
                homeAdvService?.removeUiCard(card)
            }
            activityCard = null

            fragmentCard?.let { card ->
                card.onDestroy()
                homeAdvService?.removeUiCard(card)
            }
            fragmentCard = null
        }
    }

}
