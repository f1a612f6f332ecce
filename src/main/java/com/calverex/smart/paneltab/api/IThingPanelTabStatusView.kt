package com.calverex.smart.paneltab.api

/**
 * The page state of a panel tab (loading, exception, empty); a view that shows it.
 */
interface IThingPanelTabStatusView {
    /** Shows the loading state, its spinner running. */
    fun showLoading()
}
