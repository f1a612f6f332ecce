package com.calverex.smart.messagepush.service

import android.content.Context
import com.calverex.smart.messagepush.listener.ResultListener

/** A source of the phone's events pushed on to a device (calls, notices): started once, it reports to its listener. */
interface IService {
    fun setResultListener(resultListener: ResultListener?)

    fun startService(context: Context)
}
