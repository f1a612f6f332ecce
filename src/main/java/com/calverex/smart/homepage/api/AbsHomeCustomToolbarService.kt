/*
 * Declares the contract for a custom home toolbar: an integer menu value, a family-only display
 * flag, a click processor and menu click dispatch.
 */
package com.calverex.smart.homepage.api

import android.view.MenuItem
import unnamed.BaseService

abstract class AbsHomeCustomToolbarService : BaseService() {
    abstract val customMenu: Int

    /**
     * 是否只展示家庭列表，其他menu按钮都不显示
     */
    abstract val isShowFamilyOnly: Boolean

    abstract fun setMenuProcessor(clickProcessor: MenuClickProcessor)
    abstract fun onMenuClick(menuItem: MenuItem)
    abstract fun hasCustomMenu(): Boolean
}
