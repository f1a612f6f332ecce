package com.zenlanex.smart.gzlminiapp.ide.bean

/** What the developer IDE builds a mini app for: its kits with their versions, its jssdk version, and whether it is a widget. */
class GZLIDEBasicParamsBean {
    var isWidget: Boolean = false
    var kits: Map<String, String>? = null
    var jssdkVersion: String? = null
}
