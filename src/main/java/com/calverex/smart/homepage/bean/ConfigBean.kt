package com.calverex.smart.homepage.bean

/** The app's global settings sent by the cloud: camera menu switch, guide links, panel config. */
class ConfigBean {
    var isIpcSwitch: Boolean = false
    var ipcThreshold: Int = 0
    var authGuideCategory: String? = null
    var authGuideUrl: String? = null
    var deviceGroupGuideUrl: String? = null
    var panelCommonConfig: String? = null
}
