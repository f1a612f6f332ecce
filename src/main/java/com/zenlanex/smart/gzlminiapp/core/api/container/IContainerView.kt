package com.zenlanex.smart.gzlminiapp.core.api.container

/** A page of a mini app as its container tells it of being shown, hidden and sent to the background. */
interface IContainerView {
    fun onShow()

    fun onHide()

    fun onEnterBackground()
}
