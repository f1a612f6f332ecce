/*
 * Pairs the third-party account cell with its presenter, which is started, handles menu clicks, is
 * destroyed, and pushes menus to showMenus.
 */
package com.calverex.smart.personal.account.security.plug.cell.third

import android.content.Context
import com.calverex.stencil.bean.MenuBean

interface ThirdAccountContract {
    interface IView {
        fun showMenus(data: List<MenuBean>?)
    }

    interface IPresenter {
        fun onDestroy()

        fun onMenuClick(context: Context, bean: MenuBean)

        fun start()
    }

    interface IModel
}
