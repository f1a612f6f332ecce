package com.calverex.smart.homepage.menu.api

/** Hears whether a home menu entry should show. */
interface MenuVisibilityListener {
    fun visible(visible: Boolean)
}
