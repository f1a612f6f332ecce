package com.calverex.security.vas.setting.alarm_platform.bean

/** Whether the home has agreed to its monitoring centre's service agreement. */
class McAgreementBean {
    var agreement: Boolean = false
}
