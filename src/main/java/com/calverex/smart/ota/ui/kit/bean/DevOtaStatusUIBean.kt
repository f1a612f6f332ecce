package com.calverex.smart.ota.ui.kit.bean

/** A change of one device's upgrade: its status (UpgradeStatusEnum's codes) and the percent done. */
class DevOtaStatusUIBean(val devId: String, val status: Int, val firmwareType: Int, val progress: Int)
