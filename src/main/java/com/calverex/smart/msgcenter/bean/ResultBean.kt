/*
 * Pairs a success flag with a non-null data payload of any type.
 */
package com.calverex.smart.msgcenter.bean

data class ResultBean(
    val success: Boolean,
    val data: Any,
)
