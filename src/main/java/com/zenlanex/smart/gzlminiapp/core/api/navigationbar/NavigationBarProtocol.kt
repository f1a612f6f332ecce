/*
 * Some calls take an optional VoidCallBack that reports done or failed, while the menu button, red
 * dot and menu calls report nothing back.
 */
package com.zenlanex.smart.gzlminiapp.core.api.navigationbar

import unnamed.MenuItem

/** What a mini app's script can do to its page's navigation bar, capsule and menus. */
interface NavigationBarProtocol {
    fun hideHomeButton(callBack: VoidCallBack?)

    fun showMenuButton()

    fun hideMenuButton()

    fun setNavigationBarTitle(title: String?, callBack: VoidCallBack?)

    fun showNavigationBarLoading(callback: VoidCallBack?)

    fun hideNavigationBarLoading(callBack: VoidCallBack?)

    /**
     * Both colours arrive as nullable strings, and animation may be null; AnimPropObject's
     * duration defaults to 0 ms.
     */
    fun setNavigationBarColor(
        frontColorIn: String?,
        backgroundColorIn: String?,
        animation: AnimPropObject?,
        callBack: VoidCallBack?
    )

    fun showBoardRedBot(key: String, onlyCurrent: Boolean)

    fun hideBoardRedBot(key: String, onlyCurrent: Boolean)

    fun setMainMenus(onlyCurrent: Boolean, menus: List<MenuItem>)

    fun setExtraMenus(onlyCurrent: Boolean, menus: List<MenuItem>)
}
