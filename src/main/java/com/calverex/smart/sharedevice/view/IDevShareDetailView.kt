package com.calverex.smart.sharedevice.view

/**
 * As the view abstraction layer for device sharing, it will define the functions
 * of the view layer interface.
 */
interface IDevShareDetailView {
    /**
     * Display user tip
     */
    fun showTip(tip: String?)

    /**
     * Close the page
     */
    fun finish()

    /**
     * Hide loading animation
     */
    fun hideLoading()

    /**
     * Set loading animation visibility
     */
    fun setLoadingVisible(isShow: Boolean)
}
