package com.calverex.security.armed.rule.bean.api

/** A device of the home's rule list, as the cloud gives it: [defense] 1 while it is always armed. */
class DeviceRuleStatusBean(var deviceId: String = "", var defense: Int = 0)
