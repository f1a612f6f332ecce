package com.calverex.security.vas.setting.alarm_platform.bean

/** A value-added service's settings as the cloud keeps them: one step a setting (its field, value, whether it was set). */
class McSettingValueBean {
    var step: List<StepBean>? = null

    class StepBean {
        var servicesField: String? = null
        var value: String? = null
        var isEdited: Boolean = false
    }
}
