package com.calverex.smart.device_detail.bean

import com.calverex.device.tiny.business.plug.api.bean.ThirdControlBean

/** The third-party control row as cached per device: whether it shows, and its controls. */
class ThirdControlCellBean(var show: Boolean = false, var list: MutableList<ThirdControlBean> = mutableListOf())
