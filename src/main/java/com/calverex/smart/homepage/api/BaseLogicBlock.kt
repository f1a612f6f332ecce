/*
 * Base class for a named unit of home logic that is also an event handler. On construction it
 * attaches itself to a lifecycle owner. When handled, it runs its work and reports proceed and
 * priority values, which a HandlerChain uses to order handlers and to decide whether dispatch
 * continues. When the owner is destroyed, it detaches from both the lifecycle and the common logic
 * service.
 */
package com.calverex.smart.homepage.api

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper

 abstract class BaseLogicBlock(lifecycleOwner: LifecycleOwner, val blockName: String) :
    SimpleLifecycleWrapper(), EventHandler {
    init {
        // Construction off the main thread throws IllegalStateException, because lifecycle
        // observers have to be added on the main thread.
        if(Thread.currentThread() != Looper.getMainLooper().thread) throw IllegalStateException("Block must be created on the main thread")
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Returned from handle; false stops a HandlerChain walk right after this block runs.
     */
    internal var proceed = true
    /**
     * Higher values sit earlier in a HandlerChain. The default of -1 places untouched blocks after
     * any block with priority 0 or more.
     */
    internal var priority = -1

    abstract fun run(bundle: Bundle?)
    override fun onDestroy(owner: LifecycleOwner) {
        log("BaseLogicBlock","owner destroy, remove self:${this::class.java.name}")
        owner.lifecycle.removeObserver(this)
        serviceOf(AbsHomeCommonLogicService::class)?.removeEventHandler(blockName,this)
    }

    final override fun handle(bundle: Bundle?): Boolean {
        run(bundle)
        return proceed
    }

    override fun priority(): Int = priority

    /**
     * Set this before the block is added to a chain. HandlerChain reads priority only while
     * inserting, so a later change does not reorder an existing chain.
     */
    fun setCustomBehavior(proceed: Boolean,priority: Int){
        this.proceed = proceed
        this.priority = priority
    }
}
