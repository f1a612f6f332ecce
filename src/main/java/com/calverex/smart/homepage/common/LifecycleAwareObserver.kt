/*
 * Wraps an Observer so that it follows a LifecycleOwner. It registers itself with the owner's
 * lifecycle when built and forwards each value to the wrapped observer. When the owner is
 * destroyed, it leaves the lifecycle and the service's observers for its block. With onlyResume
 * set, values that arrive while the owner is not resumed are dropped, not delivered later.
 * Equality goes by the wrapped observer, so the caller's plain observer can find this wrapper.
 */
package com.calverex.smart.homepage.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.log
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper

internal class LifecycleAwareObserver<T>(
        private val service: AbsHomeCommonLogicService
        ,private val blockName: String,
        private val observer: Observer<T>,
        private val lifecycleOwner: LifecycleOwner,
        private val onlyResume: Boolean) :SimpleLifecycleWrapper(), Observer<T> {
    /**
     * 在[onlyResume]的模式下过滤一些数据分发
     */
    private var resumed = false

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }


    /**
     * A wrapper counts as equal to the bare observer it holds, and to another wrapper around the
     * same observer; hashCode uses that observer too.
     */
    override fun equals(other: Any?): Boolean {
        if(other is LifecycleAwareObserver<*>){
            return other.observer == this.observer
        }
        if(other is Observer<*>){
            return other == this.observer
        }
        return false
    }

    override fun hashCode(): Int {
       return observer.hashCode()
    }


    override fun onChanged(t: T) {
        if(!onlyResume){
            observer.onChanged(t)
        }else if(resumed){
            observer.onChanged(t)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        log("LifecycleAwareObserver" ,"owner destroy => try remove self")
        lifecycleOwner.lifecycle.removeObserver(this)
        service.removeDataObserver(blockName, this)
    }

    override fun onPause(owner: LifecycleOwner) {
        resumed = false
    }

    override fun onResume(owner: LifecycleOwner) {
        resumed = true
    }
}
