package com.calverex.smart.efficiency.translation.api.listener

import com.calverex.smart.efficiency.translation.api.bean.RealTimeStatusUpdateBean
import com.calverex.smart.efficiency.translation.api.bean.TranslateErrorBean

/** Told of every translation task's state changes and failures. */
interface ITranslateListener {
    fun onRealTimeStatusUpdate(bean: RealTimeStatusUpdateBean)

    fun onTranslateError(bean: TranslateErrorBean)
}
