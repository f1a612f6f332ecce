package com.zenlanex.smart.gzlminiapp.open.api

import unnamed.BaseService

/**
 * The versions of the mini program runtime the app carries: each library's version (M1), the base
 * library's (L1) and the container's (K1). The intelligence cards' request sends them. Nothing in
 * the build registers an implementation (no mini program runtime is carried), so the request
 * sends none.
 */
abstract class AbsMiniAppVersionService : BaseService() {
    abstract fun M1(): Map<String, String?>

    abstract fun L1(): String?

    abstract fun K1(): String?
}
