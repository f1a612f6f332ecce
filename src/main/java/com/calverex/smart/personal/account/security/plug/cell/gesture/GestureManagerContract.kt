/*
 * Defines the view and presenter roles for the gesture settings cell: the presenter supplies menus
 * through showMenus and receives refreshes, menu clicks, switch toggles and destroy calls.
 */
package com.calverex.smart.personal.account.security.plug.cell.gesture

import android.content.Context
import android.widget.CompoundButton
import com.calverex.stencil.bean.MenuBean

interface GestureManagerContract {

    interface IModel

    interface IView {
        fun showMenus(data: List<MenuBean>?)
    }

    interface IPresenter {
        fun refresh()
        fun onMenuClicked(bean: MenuBean)
        fun onDestroy()
        fun onSwitchToggled(context: Context, requestCode: Int, compoundButton: CompoundButton?, checked: Boolean, tag: String)
    }
}
