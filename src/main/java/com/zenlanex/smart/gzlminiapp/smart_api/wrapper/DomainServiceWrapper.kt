package com.zenlanex.smart.gzlminiapp.smart_api.wrapper

/** The mini-app host API's domain rules: how a mini app may reach a domain. */
interface DomainServiceWrapper {
    /** No table of per-mini-app domain rights exists, so a domain keeps the access type asked. */
    fun getDomainAccessType(miniAppId: String?, miniAppVersion: String?, domain: String?, accessType: Int): Int = accessType

    /** The access types known: 1 basic, 2 secure, 3 full. */
    fun isSupportedType(type: Int?): Boolean = type != null && type in 1..3
}
