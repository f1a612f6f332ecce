package com.calverex.smart.device_detail.bean

/** The detail page's firmware row: whether it shows, and the status it shows (-1 none yet). */
data class OTACellBean(var show: Boolean, var otaStatus: Int)
