package com.calverex.smart.ota.ui.kit.bean

/** A device that can take the same new firmware as the others of its product. */
class BatchOtaListUIBean(val devId: String, val devName: String, val version: String)
