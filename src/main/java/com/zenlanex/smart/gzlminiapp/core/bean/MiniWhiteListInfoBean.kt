package com.zenlanex.smart.gzlminiapp.core.bean

/** The kit APIs only some mini apps may call: each API (module and method) with the mini apps allowed. */
class MiniWhiteListInfoBean {
    var kitWhitelistInfoList: List<KitWhitelistInfo>? = null

    class KitWhitelistInfo {
        var moduleName: String? = null
        var methodName: String? = null
        var miniprogramIds: List<String> = emptyList()
    }
}
