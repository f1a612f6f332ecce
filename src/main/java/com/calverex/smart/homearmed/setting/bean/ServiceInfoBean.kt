/*
 * An immutable holder for a service type with its code, channel and dealer ids, compared by all
 * four fields.
 */
package com.calverex.smart.homearmed.setting.bean

data class ServiceInfoBean(
    val serviceType: Int,
    val code: String,
    val channelId: String,
    val dealerId: String
)
