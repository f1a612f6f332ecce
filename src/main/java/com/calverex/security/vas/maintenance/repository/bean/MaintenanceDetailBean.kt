package com.calverex.security.vas.maintenance.repository.bean

/**
 * A work order in full (the order detail page): the list row's fields, its pictures, where the
 * repair is and whom to call, and what the service answered (who handled it, a refusal's reason,
 * or the feedback and its pictures when done).
 */
class MaintenanceDetailBean {
    var workOrderId: String = ""
    var workOrderState: Int = 0
    var sendTime: String = ""
    var operatorName: String = ""
    var deviceId: String? = null
    var deviceName: String? = null
    var deviceIcon: String? = null
    var remark: String? = null
    var workOrderImgList: List<String>? = null
    var rejectRemark: String = ""
    var feedbackRemark: String = ""
    var feedbackImgList: List<String>? = null
    var positionName: String? = null
    var province: String? = ""
    var city: String? = ""
    var area: String? = ""
    var detailAddress: String? = null
    var contactName: String? = null
    var contactMobile: String? = null
    var countryCode: String? = null
}
