/*
 * Connects the gesture cell to GestureModel. refresh reads the model's menu beans and hands them
 * to the view. A menu click opens the create or reset gesture screen, and a switch toggle either
 * writes the preference at once or first opens a verification screen.
 */
package com.calverex.smart.personal.account.security.plug.cell.gesture

import android.content.Context
import android.widget.CompoundButton
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.stencil.bean.MenuBean
import unnamed.AccountSecurityUtils

class GestureManagerPresenter(mContext: Context, mView: GestureManagerContract.IView) :
    BasePresenter(mContext), GestureManagerContract.IPresenter {

    private val context: Context
    private val model: GestureModel
    private val view: GestureManagerContract.IView

    init {
        context = mContext
        view = mView
        // The model is built with the base presenter's mHandler.
        model = GestureModel(mContext, mHandler)
    }

    override fun refresh() {
        view.showMenus(model.getMenuBeans())
    }

    override fun onMenuClicked(bean: MenuBean) {
        when (bean.tag) {
            "gestureSetting" -> {
                // Nothing opens unless the context given at construction is an Activity; codes 99
                // here and 101 below match the cases in GestureManagerCell.onActivityResult.
                if (context is android.app.Activity) {
                    AccountSecurityUtils.openCreateGesture(
                        context, "",
                        99
                    )
                }
            }

            "gestureChange" -> {
                if (context is android.app.Activity) {
                    AccountSecurityUtils.openResetGesture(context, 101)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        model.onDestroy()
    }

    override fun onSwitchToggled(
        context: Context,
        requestCode: Int,
        compoundButton: CompoundButton?,
        checked: Boolean,
        tag: String
    ) {
        if ("gestureSwitch" == tag) {
            // Switching off while the password is enabled needs verification; the cell clears the
            // flag later, on RESULT_OK for the given code. Switching on, or off while already
            // disabled, stores the checked value directly.
            if (!checked && GestureModel.state.isGesturePasswordEnabled) {
                AccountSecurityUtils.openCheckGesture(context, requestCode)
            } else {
                PreferencesUtil.set("setting_gesture_password", checked)
            }
        }
    }

}
