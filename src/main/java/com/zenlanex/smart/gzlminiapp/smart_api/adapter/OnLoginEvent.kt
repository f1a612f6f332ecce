package com.zenlanex.smart.gzlminiapp.smart_api.adapter

/** Told when the user logs in or out. */
interface OnLoginEvent {
    fun onLogin()

    fun onLogout()
}
