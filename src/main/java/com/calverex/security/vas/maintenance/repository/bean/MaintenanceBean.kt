package com.calverex.security.vas.maintenance.repository.bean

/**
 * A maintenance work order as the list shows it: the device it is for ("other" when none), the
 * user's remark, when it was sent (epoch milliseconds, as text) and its state (1 submitted,
 * 2 refused, 3 done).
 */
class MaintenanceBean {
    var workOrderId: String = ""
    var deviceId: String? = null
    var deviceName: String? = null
    var deviceIcon: String? = null
    var remark: String? = null
    var sendTime: String = ""
    var workOrderState: Int = 0
}
