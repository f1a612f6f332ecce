/*
 * Keeps the latest FragmentActivity in a singleton and passes it to the IContextChain, whichever
 * of attachActivity and setContextChain runs first. setCurrentActivity only changes the stored
 * activity and does not notify the chain.
 */
package com.calverex.smart

import androidx.fragment.app.FragmentActivity
import com.calverex.smart.device.list.api.IContextChain

/**
 * 上下文管理器，记录当前Activity并同步给IContextChain
 */
object ContextManager {
    private var currentActivity: FragmentActivity? = null
    private var contextChain: IContextChain? = null

    @JvmStatic
    fun setCurrentActivity(activity: FragmentActivity?) {
        this.currentActivity = activity
    }
    fun attachActivity(aa: FragmentActivity) {
        this.currentActivity = aa
        aa.lifecycle.addObserver(AttachActivityObserver())
        contextChain?.addActivity(aa)
    }

    fun setContextChain(cc: IContextChain) {
        this.contextChain = cc
        // Replays an activity attached before the chain was set, so the call order does not
        // matter.
        currentActivity?.let {
            this.contextChain?.addActivity(it)
        }
    }

}
