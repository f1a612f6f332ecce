package com.zenlanex.smart.gzlminiapp.core.bean

/** A mini app's authorised scopes (the auth info page's list, GZLMoreAuthInfoDetailAdapter): each scope's icon and its text key. */
class GZLAuthScopeInfoListBean {
    class GZLAuthScopeInfoBean {
        var icon: String? = null
        var i18nCode: String? = null
    }
}
