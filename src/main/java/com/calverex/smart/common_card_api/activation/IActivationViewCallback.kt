package com.calverex.smart.common_card_api.activation

/** The activation tip card's view tells its host what happened: the feature is unavailable, or the config page answered. */
interface IActivationViewCallback {
    fun onActivationUnavailable()

    fun onConfigPageResponse()
}
