/*
 * Declares the view, presenter and empty model roles for the authorization list: the presenter
 * loads data and handles clicks, and the view receives MenuBeans.
 */
package com.calverex.smart.personal.account.security.plug.cell.authorize

import android.content.Context
import com.calverex.stencil.bean.MenuBean

interface AuthorizeManagerContract {
    interface IModel {}
    interface IView {
        fun setMenuBeans(data: List<MenuBean>?)
    }
    interface IPresenter {
        fun loadData()
        fun onMenuClick(context: Context, bean: MenuBean)
        fun onDestroy()
    }
}
