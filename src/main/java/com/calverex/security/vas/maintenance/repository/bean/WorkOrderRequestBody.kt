package com.calverex.security.vas.maintenance.repository.bean

/** What the order form (CreateMaintenanceActivity) submits: the device, the fault, its pictures, the place and the contact. */
class WorkOrderRequestBody {
    var deviceId: String? = null
    var deviceName: String? = null
    var deviceIcon: String? = null
    var remark: String? = null
    var workOrderImgList: List<String> = emptyList()
    var province: String? = null
    var detailAddress: String? = null
    var contactName: String? = null
    var contactMobile: String? = null
    var countryCode: String? = null
}
