package com.calverex.smart.outdoor.outdoor.plugin.values.add

import androidx.annotation.Keep
import unnamed.ValueStyle

/**
 * # Description
 *  数值配置类
 */
@Keep
data class ValueStatusBean(
    val style: ValueStyle,
    val routerString: String,
    val isMiniApp: Boolean
)
