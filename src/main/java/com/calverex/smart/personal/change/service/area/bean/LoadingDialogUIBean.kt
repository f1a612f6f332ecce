package com.calverex.smart.personal.change.service.area.bean

/** What the switch's loading dialog shows: the progress (0 to 100) and the area left and the one moved to. */
class LoadingDialogUIBean(var process: Int, val sever1: String, val sever2: String)
