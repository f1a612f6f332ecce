/*
 * Event handler that does its work only on the first dispatch, through either handle or handleEx,
 * and then unregisters itself from the common logic service under its name.
 */
package com.calverex.smart.homepage.block

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.EventHandlerEx

abstract class OneShotBlock(private val name: String) : EventHandlerEx {
    /**
     * Shared by both entry points, so a first call to either one prevents the other from ever
     * running its work.
     */
    private var executed = false
    private fun schedule() {
        executed = true
        // Removal is posted rather than done inline because this runs while a HandlerChain is
        // being walked; removing the head inline would clear its next link and end the current
        // dispatch early.
        Handler(Looper.getMainLooper()).post {
            serviceOf(AbsHomeCommonLogicService::class)?.removeEventHandler(name, this)
        }
    }

    open fun run(bundle: Bundle?) {}
    abstract fun proceed(): Boolean
    open fun runEx(any: Any?) {}

    final override fun handleEx(any: Any?): Boolean {
        if (executed){
            // Later dispatches that arrive before the posted removal still return proceed(), so
            // the block keeps letting the chain continue or stopping it.
            return proceed()
        }
        schedule()
        runEx(any)
        return proceed()
    }

    final override fun handle(bundle: Bundle?): Boolean {
        if (executed) {
            return proceed()
        }
        schedule()
        run(bundle)
        return proceed()
    }

    /**
     * Registers this handler under name with the common logic service, doing nothing if no such
     * service is available.
     */
    fun addToService() {
        serviceOf(AbsHomeCommonLogicService::class)?.addEventHandler(name, this)
    }
}
