package com.calverex.security.vas.setting.emergency.bean

import com.calverex.security.vas.setting.emergency.business.bean.EmergencyContactBean

/** A monitoring service's emergency contacts in their order, as the order page hands them back and forth in JSON. */
class MonitorContactListBean(var contacts: ArrayList<EmergencyContactBean> = arrayListOf())
