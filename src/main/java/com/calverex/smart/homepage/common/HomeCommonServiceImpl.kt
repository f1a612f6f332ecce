/*
 * Implements the home common logic service by forwarding registration and execution calls to one
 * lazily created HomePageLogicManager. onHomeActivityCreated stores the activity on the manager
 * and adds a lifecycle observer that clears it when that activity is destroyed. Observers that
 * should be removed on destroy can therefore attach only while a home activity is held.
 * Lifecycle-bound data observers are wrapped in LifecycleAwareObserver, and their registration
 * always runs on the main thread. Block execution is timed and wrapped in a section named after
 * the block.
 */
package com.calverex.smart.homepage.common

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.BaseLogicBlock
import com.calverex.smart.homepage.api.EventHandler
import com.calverex.smart.homepage.api.ILogicManager
import com.calverex.smart.homepage.api.InitialCompleteListener
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.ThreadPools
import unnamed.ThingPlayUtils

@ThingService
class HomeCommonServiceImpl : AbsHomeCommonLogicService() {

    private val tag = HomeCommonServiceImpl::class.java.simpleName

    /**
     * One manager per service instance; logicManager exposes it and every method here delegates to
     * it.
     */
    internal val eventManager: HomePageLogicManager by lazy {
        HomePageLogicManager()
    }

    /**
     * Added to each activity passed to onHomeActivityCreated; it clears the stored activity only
     * if it is still that same instance, so a newer activity stored meanwhile is kept.
     */
    private val cleaner: SimpleLifecycleWrapper by lazy {
        object : SimpleLifecycleWrapper() {
            override fun onDestroy(owner: LifecycleOwner) {
                if (eventManager.activity === owner) eventManager.activity = null
            }
        }
    }

    override val logicManager: ILogicManager
        get() = eventManager

    override fun addAutoStart(vararg name: String) {
        eventManager.addAutoStart(*name)
    }

    override fun <T> addDataObserver(blockName: String, observer: Observer<T>) {
        addDataObserver(blockName, false, observer)
    }

    /**
     * With removeWhenDestroy the observer is bound to the stored home activity with onlyResume
     * false, and if no activity is stored nothing is registered. Without it the plain observer is
     * added with no lifecycle tie.
     */
    override fun <T> addDataObserver(blockName: String, removeWhenDestroy: Boolean, observer: Observer<T>) {
        if (removeWhenDestroy) {
            eventManager.activity?.also {
                eventManager.addDataObserver(
                    blockName,
                    LifecycleAwareObserver(
                        this,
                        blockName,
                        observer,
                        it,
                        false
                    )
                )
            }
        } else {
            eventManager.addDataObserver(blockName, observer)
        }
    }

    override fun <T> addDataObserver(
        blockName: String,
        lifecycleOwner: LifecycleOwner,
        observer: Observer<T>
    ) {
        addDataObserver(blockName, lifecycleOwner, false, observer)
    }

    override fun <T> addDataObserver(
        blockName: String,
        lifecycleOwner: LifecycleOwner,
        onlyResume: Boolean,
        observer: Observer<T>
    ) {
        // Runs inline when already on the main thread; from other threads it is queued, so the
        // observer is not yet added when this method returns.
        runOnMainThread {
            eventManager.addDataObserver(
                blockName,
                LifecycleAwareObserver(
                    this,
                    blockName,
                    observer,
                    lifecycleOwner,
                    onlyResume
                )
            )
        }
    }

    override fun addEventHandler(type: String, handler: EventHandler) {
        eventManager.register(type, handler)
    }

    override fun addLogic(logic: BaseLogicBlock) {
        // Registered under the block's own blockName, the same key that executeBlock and
        // executeBlockEx fire.
        eventManager.register(logic.blockName, logic)
    }

    override fun executeBlock(blockName: String, bundle: Bundle?) {
        // Measures the fire call with the monotonic elapsedRealtime clock, so wall-clock changes
        // do not skew it.
        val s = SystemClock.elapsedRealtime()
        ThingPlayUtils.beginSection("BLOCK:$blockName")
        eventManager.fire(blockName, bundle)
        ThingPlayUtils.endSection()
        val e = SystemClock.elapsedRealtime()
        "execute block $blockName cost:${e - s}ms"
    }

    override fun executeBlockEx(blockName: String, any: Any?) {
        val s = SystemClock.elapsedRealtime()
        ThingPlayUtils.beginSection("BLOCK_EX:$blockName")
        // Same as executeBlock but passes an arbitrary object through fireEx instead of a Bundle.
        eventManager.fireEx(blockName, any)
        ThingPlayUtils.endSection()
        val e = SystemClock.elapsedRealtime()
        "execute block $blockName cost:${e - s}ms"
    }

    override fun onHomeActivityCreated(fragmentActivity: FragmentActivity) {
        // The cleaner is attached before the activity is stored. A later call replaces the stored
        // activity, and the earlier activity's destroy then no longer matches it.
        fragmentActivity.lifecycle.addObserver(cleaner)
        eventManager.activity = fragmentActivity
    }

    override fun registerInitialListener(listener: InitialCompleteListener) {
        eventManager.addInitCompleteCallback(listener)
    }

    override fun removeAutoStart(vararg name: String) {
        eventManager.removeFromAutoStart(*name)
    }

    override fun <T> removeDataObserver(blockName: String, observer: Observer<T>) {
        eventManager.removeDataObserver(blockName, observer)
    }

    override fun removeEventHandler(type: String, handler: EventHandler) {
        eventManager.unregister(type, handler)
    }

    private fun runOnMainThread(runnable: Runnable) {
        // Compares the current thread with the main looper's thread to choose between running now
        // and posting.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            runnable.run()
        } else {
            ThreadPools.mainThreadExecutor().execute(runnable)
        }
    }
}
