/*
 * Watches device online changes while a lifecycle owner lives and asks the home menu service to
 * re-check the "home_menu_gateway" item. Construction registers the object as a lifecycle observer
 * and as a device status listener. onDestroy unregisters the device listener. Status changes are
 * debounced: each change cancels the pending check and schedules a new one 1000 ms later on the
 * main thread.
 */
package com.calverex.smart.homepage.menu.item

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.commonbiz.api.OnDeviceStatusListener
import com.calverex.smart.homepage.menu.api.AbsHomeMenuService
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper

class GatewayDeviceListener(lifecycleOwner: LifecycleOwner) : SimpleLifecycleWrapper(), OnDeviceStatusListener  {

    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private val runnable: Runnable by lazy {
        Runnable {
            serviceOf<AbsHomeMenuService>()?.checkMenuVisibility(arrayOf("home_menu_gateway"))
        }
    }

    /**
     * Registration happens at construction, so creating an instance is enough to start listening.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
        serviceOf<AbsDeviceService>()?.registerDeviceStatusListener(this,null)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        serviceOf<AbsDeviceService>()?.unregisterDeviceStatusListener(this,null)
    }

    /**
     * Info and dp updates are ignored; only online status changes trigger a re-check.
     */
    override fun onDevInfoUpdate(devId: String) {
    }

    override fun onDpUpdate(devId: String, dps: String?) {
    }

    override fun onStatusChanged(devId: String, online: Boolean) {
        // Example: changes at 0, 400 and 900 ms each replace the pending check, so a single check
        // runs at 1900 ms.
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 1000)
    }

}
