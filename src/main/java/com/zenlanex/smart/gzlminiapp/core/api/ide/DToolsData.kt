package com.zenlanex.smart.gzlminiapp.core.api.ide

import unnamed.JavaScriptEngineType

/** The developer tools' settings, stored as one JSON text (MiniAppDebugHelper). */
class DToolsData {
    var preChangeListData: ArrayList<DToolsPreChangeData>? = null
    var jssdkVersion: String? = null
    var jssdkUrl: String? = null
    var containerVersion: String? = null
    var memCache: Boolean? = null
    var jsEngineType: JavaScriptEngineType? = null
}
