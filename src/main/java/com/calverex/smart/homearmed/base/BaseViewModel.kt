package com.calverex.smart.homearmed.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import unnamed.EventLiveData

open class BaseViewModel : ViewModel(), LifecycleObserver {

    /**
     * message event
     */
    private val messageEvent = EventLiveData<String>()

    private val errorEvent = EventLiveData<Throwable>()

    /**
     * get message event
     */
    fun getMessageEvent(): LiveData<String> = messageEvent
}
