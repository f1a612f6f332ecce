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
    fun setState(scopeName: String, state: Int, miniAppId: String) {
        states.getOrPut(miniAppId) { LinkedHashMap() }[scopeName] = state
    }

    companion object {
        private val INSTANCE = PermissionStateManager()

        @JvmStatic
        fun get(): PermissionStateManager = INSTANCE
    }
}
