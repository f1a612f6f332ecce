/*
 * Declares the home page's shared logic service contract: registering logic blocks and event
 * handlers under string names, running a named block with either a Bundle or an arbitrary payload,
 * observing block data with different lifecycle scoping, and reporting when initialisation is
 * complete.
 */
package com.calverex.smart.homepage.api

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import unnamed.BaseService

abstract class AbsHomeCommonLogicService : BaseService(){
    abstract fun onHomeActivityCreated(fragmentActivity: FragmentActivity)
    abstract fun addLogic(logic: BaseLogicBlock)
    abstract val logicManager: ILogicManager
    abstract fun <T> addDataObserver(blockName:String,observer: Observer<T>)
    abstract fun executeBlock(blockName:String,bundle:Bundle? = null)
    abstract fun executeBlockEx(blockName: String,any: Any? = null)
    abstract fun addAutoStart(vararg name: String)
    abstract fun removeAutoStart(vararg name: String)
    /**
     * Handlers are keyed by a type string. BaseLogicBlock and OneShotBlock both use their block
     * name as that key, and both later unregister themselves through removeEventHandler with the
     * same name.
     */
    abstract fun addEventHandler(type:String,handler: EventHandler)
    abstract fun removeEventHandler(type:String,handler: EventHandler)
    abstract fun <T> addDataObserver(
        blockName: String,
        lifecycleOwner: LifecycleOwner,
        observer: Observer<T>
    )
    abstract fun <T> addDataObserver(
        blockName: String,
        lifecycleOwner: LifecycleOwner,
        onlyResume: Boolean,
        observer: Observer<T>
    )
    abstract fun <T> removeDataObserver(blockName: String,observer: Observer<T>)
    abstract fun <T> addDataObserver(
        blockName: String,
        removeWhenDestroy: Boolean,
        observer: Observer<T>
    )

    abstract fun registerInitialListener(listener: InitialCompleteListener)

}
