/*
 * Mutable holder of a notification setting's title, integer status and config string.
 */
package com.calverex.smart.homearmed.setting.bean

data class NotifySettingItemBean(
    var title: String,
    var status: Int,
    var config: String
)
