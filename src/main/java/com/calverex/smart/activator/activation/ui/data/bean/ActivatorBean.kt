package com.calverex.smart.activator.activation.ui.data.bean

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean

/** A found device on the pairing page, with its choice and pairing state (devId once paired). */
class ActivatorBean(
    var deviceBean: ThingActivatorScanDeviceBean? = null,
    var checkState: CheckEnum = CheckEnum.CHECKED,
    var activatorState: ActivatorStateEnum = ActivatorStateEnum.LOADING,
    var devId: String? = null
)
