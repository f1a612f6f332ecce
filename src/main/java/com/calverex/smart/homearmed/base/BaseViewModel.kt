/*
 * Base ViewModel that exposes a String message event and keeps a Throwable event that only this
 * class can reach.
 */
package com.calverex.smart.homearmed.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import unnamed.EventLiveData

open class BaseViewModel : ViewModel(), LifecycleObserver {

    /**
     * message event
     */
    val messageEvent = EventLiveData<String>()

    private val errorEvent = EventLiveData<Throwable>()
}
