/*
 * Links the settings cell, which receives the new-version flag, with a presenter it refreshes and
 * destroys.
 */
package com.calverex.smart.personal.center.plug.cell.toolbar.setting

interface ToolbarSettingContract {

    interface IModel

    interface IView {
        fun onNewVersionChecked(hasNewVersion: Boolean)
    }

    interface IPresenter {
        fun refresh()
        fun onDestroy()
    }
}
