package com.zenlanex.smart.gzlminiapp.core.compliance.permission

/**
 * The permission scopes each mini app holds and their states (0 agreed, -1 refused), by mini app id,
 * as the permission choice page reads and changes them. Kept for the app's run.
 */
class PermissionStateManager private constructor() {
    private val states = HashMap<String, MutableMap<String, Int>>()

    @Synchronized
    fun contains(scopeName: String?, miniAppId: String): Boolean =
        scopeName != null && states[miniAppId]?.containsKey(scopeName) == true

    /** A scope the mini app does not hold counts as refused. */
    @Synchronized
    fun getState(scopeName: String, miniAppId: String): Int = states[miniAppId]?.get(scopeName) ?: -1

    @Synchronized
    /** On logout: every mini app's states are dropped. */
    fun reset() {
        states.clear()
    }

    @Synchronized
    fun setState(scopeName: String, state: Int, miniAppId: String) {
        states.getOrPut(miniAppId) { LinkedHashMap() }[scopeName] = state
    }

    /** Whether every one of the scopes is agreed (state 0) for the mini app. */
    @Synchronized
    fun hasPermissions(scopeNames: List<String>, miniAppId: String): Boolean =
        scopeNames.all { getState(it, miniAppId) == 0 }

    /** The authorize API (method authorize) is how a mini app asks for a scope. */
    fun isAuthorizeApi(method: String?, module: String?): Boolean = "authorize" == method

    /**
     * The scopes a kit API needs agreed through the authorize API first. No line of the tree says
     * which API needs which scope, so none needs any.
     */
    fun getRequiredPermissions(method: String?, module: String?): List<String> = emptyList()

    companion object {
        private val INSTANCE = PermissionStateManager()

        @JvmStatic
        fun get(): PermissionStateManager = INSTANCE
    }
}
