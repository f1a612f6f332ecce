package com.calverex.smart.homearmed.setting.bean

/** A home's monitoring service state, as SecurityViewModel holds it: 0 not enabled, 1 enabled, 2 expired. */
class MonitorServiceStateBean {
    var state: Int = 0
}
