package com.calverex.smart.login.core.api

/**
 * Configured looks of the login hub page.
 */
interface IThingLoginConfig {
    fun getHubPageButtonStyle(): String?
}
