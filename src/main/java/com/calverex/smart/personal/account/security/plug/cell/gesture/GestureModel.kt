/*
 * Builds the gesture password menu from stored preferences and reports whether gestures are
 * supported. GestureState reads each value fresh on every access, so getMenuBeans reflects the
 * latest preferences. Before a gesture has been set, the menu holds a single entry for creating
 * one; afterwards it holds an on/off switch and a change entry. When gestures are unsupported, the
 * list is empty.
 */
package com.calverex.smart.personal.account.security.plug.cell.gesture

import android.content.Context
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.base.R
import com.calverex.smart.personal.account.security.plug.util.MenuUtils
import com.calverex.stencil.bean.IMenuBean
import com.calverex.stencil.bean.MenuBean
import unnamed.BusinessRequests
import unnamed.AccountSecurityUtils

class GestureModel(context: Context, handler: SafeHandler) :
    BaseModel(context, handler), GestureManagerContract.IModel {


    companion object {
        val state = GestureState
    }

    /**
     * Holds no fields of its own: each getter asks BusinessRequests or PreferencesUtil every time
     * it is read, and GestureModel.state exposes this object to the cell and the presenter.
     */
    object GestureState {
        val isGestureSupported: Boolean
            get() {
                return BusinessRequests.instance.isGestureSupported()
            }

        val isGesturePasswordEnabled: Boolean
            get() {
                return PreferencesUtil.getBoolean("setting_gesture_password")
            }

        val hasSetGesturePassword: Boolean
            get() {
                // Defaults to false, so with no stored value the menu offers to create a gesture.
                return PreferencesUtil.getBoolean("setting_set_gesture_password", false)
            }

    }

    /**
     * Nothing is held that needs releasing.
     */
    override fun onDestroy() {

    }

    /**
     * The order added is the order shown. For example, when gestures are supported and one has
     * been set while enabled, the list is the switch with switchMode 1, then the change entry.
     */
    private fun buildMenuItems() = mutableListOf<IMenuBean>().apply {
        if (state.isGestureSupported) {
            if (!state.hasSetGesturePassword) {
                add(IMenuBean().apply {
                    title = mContext.getString(R.string.gesture_password)
                    subTitle = mContext.getString(R.string.gesture_password_hint)
                    itemContentDesc = mContext.getString(com.calverex.smart.personal.setting.plug.R.string.gesture_password_desc)
                    click = "1"
                    tag = "gestureSetting"
                    target = AccountSecurityUtils.buildUrl("gesture_guide")
                })
            } else {
                add(IMenuBean().apply {
                    tag = "gestureSwitch"

                    title = mContext.getString(R.string.gesture_password)
                    if (state.isGesturePasswordEnabled) {
                        // 1 means enabled and 2 disabled; the cell checks the switch only for 1.
                        switchMode = 1
                    } else {
                        switchMode = 2
                    }
                    itemContentDesc = mContext.getString(com.calverex.smart.personal.setting.plug.R.string.gesture_password_desc)
                    switchBtnContentDesc = mContext.getString(com.calverex.smart.personal.setting.plug.R.string.gesture_switch_desc)
                })
                add(IMenuBean().apply {
                    tag = "gestureChange"
                    title = mContext.getString(R.string.change_gesture_password)
                    itemContentDesc = mContext.getString(com.calverex.smart.personal.setting.plug.R.string.change_gesture_password_desc)
                    click = "1"
                    target = AccountSecurityUtils.buildUrl("change_gesture")
                })
            }
        }
    }

    fun getMenuBeans(): List<MenuBean> {
        // The item list is passed to MenuUtils.toMenuBeans as the single element of an outer list,
        // with null as the second argument.
        return MenuUtils.toMenuBeans(listOf(buildMenuItems()), null)
    }
}
