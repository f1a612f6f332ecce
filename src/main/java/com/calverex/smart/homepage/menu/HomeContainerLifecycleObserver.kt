/*
 * Keeps home menu visibility in step with family switches, device data readiness and device add or
 * remove events. Registrations happen in onCreate and are undone in onDestroy, which also drops
 * pending handler messages so no delayed check fires after teardown. Device events do not check
 * menus directly. Each one resets a delayed message on a main-looper handler, so a burst of events
 * collapses into one check two seconds after the last.
 */
package com.calverex.smart.homepage.menu

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver
import com.calverex.smart.device.list.api.data.OnDeviceDataReadyCallback
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.menu.api.AbsHomeMenuService
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean

internal class HomeContainerLifecycleObserver(private val menuService: AbsHomeMenuService) :
    SimpleLifecycleWrapper() {


    /**
     * Resolved on first use and then reused, so onDestroy unregisters from the same service
     * instance that onCreate registered with.
     */
    private val familyService: AbsFamilyService? by lazy {
        serviceOf(AbsFamilyService::class)
    }

    private val deviceDataReadyCallback: OnDeviceDataReadyCallback = object : OnDeviceDataReadyCallback {
        override fun onDeviceReady(devices: List<DeviceBean>, groups: List<GroupBean>) {
            // Removing before re-sending debounces the check. Ready events at 0 ms and 1500 ms
            // give one speech check at 3500 ms. The handler is only read when this runs, which is
            // after construction has finished.
            handler.removeMessages(MSG_SPEECH)
            handler.sendEmptyMessageDelayed(MSG_SPEECH, 2000)
        }
    }

    private val observer: OnFamilyChangeObserver by lazy {
        OnFamilyChangeObserver { homeId: Long, homeName: String? ->
            if (0L != homeId){
                menuService.resetMenus()
                menuService.checkSpeech()
                menuService.checkMenuVisibility(
                    arrayOf(
                        "home_menu_security",
                    ), Bundle().apply {
                        // Only this family-change path passes the checkAlarm flag along with the
                        // security entry.
                        putBoolean("checkAlarm", true)
                    }
                )
            }
        }
    }

    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Sent after device data is ready. It covers the speech entry but not security.
                MSG_SPEECH -> {
                    menuService.checkMenuVisibility(
                        arrayOf(
                            "home_menu_energy",
                            "home_menu_gateway",
                            "home_menu_ipc",
                            "home_menu_speech",
                        )
                    )
                }
                // Sent after a device add or remove. It covers security instead of speech.
                MSG_OTHER_MENU -> {
                    menuService.checkMenuVisibility(
                        arrayOf(
                            "home_menu_energy",
                            "home_menu_gateway",
                            "home_menu_ipc",
                            "home_menu_security"
                        )
                    )
                }
            }

        }
    }


    override fun onCreate(owner: LifecycleOwner) {
        familyService?.registerFamilyChangeObserver(observer)

        val deviceDataService = serviceOf(AbsDeviceDataService::class)
        deviceDataService?.registerDeviceDataReadyCallback(deviceDataReadyCallback)

        val homeLogicService = serviceOf(AbsHomeCommonLogicService::class)
        homeLogicService?.also {
            // Add and remove share the MSG_OTHER_MENU debounce, so mixed adds and removes within
            // two seconds of each other still produce a single check.
            it.addDataObserver("home_device_add", owner) { _: Int ->
                handler.removeMessages(MSG_OTHER_MENU)
                handler.sendEmptyMessageDelayed(MSG_OTHER_MENU, 2000)
            }

            it.addDataObserver("home_device_remove", owner) { devId: String ->
                StringBuilder().append("on device remove => ").append(devId)
                handler.removeMessages(MSG_OTHER_MENU)
                handler.sendEmptyMessageDelayed(MSG_OTHER_MENU, 2000)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        handler.removeMessages(MSG_SPEECH)
        handler.removeMessages(MSG_OTHER_MENU)

        familyService?.unregisterFamilyChangeObserver(observer)
        serviceOf(AbsDeviceDataService::class)?.unregisterDeviceDataReadyCallback(deviceDataReadyCallback)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Every resume rechecks the security entry and the ai_helper entry in two separate calls,
        // with no delay.
        menuService.checkMenuVisibility(
            arrayOf(
                "home_menu_security",
            )
        )
        menuService.checkMenuVisibility(
            arrayOf(
                "ai_helper"
            )
        )
    }


    companion object {
        /**
         * Message codes are the what values that removeMessages matches, so each kind of pending
         * check can be cancelled on its own.
         */
        private const val MSG_SPEECH = 0
        private const val MSG_OTHER_MENU = 1
    }
}
