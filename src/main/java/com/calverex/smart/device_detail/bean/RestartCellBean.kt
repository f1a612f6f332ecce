package com.calverex.smart.device_detail.bean

/** The remote restart row's state: whether it shows, and whether its "timer on" subtitle shows. */
data class RestartCellBean(var show: Boolean, var isShowSubTitle: Boolean)
