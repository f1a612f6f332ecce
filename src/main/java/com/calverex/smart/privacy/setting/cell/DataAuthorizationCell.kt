/*
 * Shows a switch cell that turns the data authorization privacy setting on or off through the
 * privacy authorization service. On creation the cell looks up the service, asks it for the
 * current status, and redraws. The switch state is always read from the service's isDataAuthorized
 * flag. When the data authorization is revoked while the marketing push authorization is granted,
 * the marketing push authorization is also revoked in a second request. An
 * AuthorizationChangedEvent is posted on the event bus once the whole change has finished.
 */
package com.calverex.smart.privacy.setting.cell

import android.content.Context
import com.calverex.smart.R
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.privacy.auth.api.AbsPrivacyAuthorizationService
import com.calverex.smart.privacy.auth.api.IAuthorizationStatusCallback
import com.calverex.smart.privacy.auth.api.IStatusChangeCallback
import com.calverex.smart.privacy.setting.cell.base.SwitchPanelCell
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.bean.privacy.AuthorizationType
import com.calverex.smart.sdk.bean.privacy.PrivacyAuthorizationBean
import unnamed.AuthorizationChangedEvent
import unnamed.ErrorMessageUtils
import unnamed.PrivacyAuthUtils
import unnamed.ServiceLocator
import unnamed.SwitchCellModel
import unnamed.SwitchCellViewHolder

@ArcherCell
class DataAuthorizationCell : SwitchPanelCell() {

    /**
     * Null when the service lookup finds nothing; every call through it is then skipped.
     */
    private var authorizationService: AbsPrivacyAuthorizationService? = null

    private fun switchStatus(
        context: Context,
        type: AuthorizationType,
        isOpen: Boolean
    ) {
        // The request map holds a single entry, so each call changes exactly one authorization
        // type.
        val param = HashMap<AuthorizationType, Boolean>(1)
        param[type] = isOpen
        "switchDataAuthStatus -- param is: $param"
        authorizationService?.updatePrivacyAuthorizationStatus2(param, object : IStatusChangeCallback {
            override fun onError(errorCode: String?, errorMsg: String?) {
                // The redraw after the error rebinds the switch from the service's unchanged flag,
                // so the toggle visually reverts.
                ErrorMessageUtils.showError(context, errorCode, errorMsg)
                containerControl.refreshCell(this@DataAuthorizationCell)
            }

            override fun onSuccess() {
                updateSwitchStatus(context, type, isOpen)
            }
        })
    }

    private fun updateSwitchStatus(
        context: Context,
        type: AuthorizationType,
        isOpen: Boolean
    ) { // 更新本地接口状态
        // Only the data authorization branch redraws; the marketing push setting has no switch in
        // this cell.
        if (AuthorizationType.DATA_AUTHORIZATION == type) {
            containerControl.refreshCell(this@DataAuthorizationCell)
            if (!isOpen) {
                val isOpenMarketing = authorizationService?.isMarketingPushAuthorized == true
                if (isOpenMarketing) { // 关闭数据授权时，需同时关闭营销推送
                    // The event is not posted here; it is posted when this nested request
                    // succeeds, through the MARKETING_PUSH branch below, so one change produces
                    // one event.
                    switchStatus(context, AuthorizationType.MARKETING_PUSH, false)
                } else {
                    ThingSdk.getEventBus().post(AuthorizationChangedEvent())
                }
            } else {
                ThingSdk.getEventBus().post(AuthorizationChangedEvent())
            }
        } else if (AuthorizationType.MARKETING_PUSH == type) {
            ThingSdk.getEventBus().post(AuthorizationChangedEvent())
        }
    }

    override fun onCreate(context: Context?) {
        authorizationService = ServiceLocator.getService(AbsPrivacyAuthorizationService::class.java.name) as AbsPrivacyAuthorizationService?
        authorizationService?.checkAuthorizationStatus(object : IAuthorizationStatusCallback {
            override fun onError(errorCode: String?, errorMessage: String?) {
                containerControl.refreshCell(this@DataAuthorizationCell)
            }

            override fun onSuccess(
                isRevoke: Boolean,
                authorizationBean: PrivacyAuthorizationBean?
            ) {
                containerControl.refreshCell(this@DataAuthorizationCell)
            }
        }) ?: containerControl.refreshCell(this@DataAuthorizationCell)
    }

    /**
     * The cell is listed only when authorization is both supported and not hidden.
     */
    override suspend fun show(): Boolean =
        !PrivacyAuthUtils.isAuthorizationHidden() && PrivacyAuthUtils.isAuthorizationSupported()

    override fun onBindViewHolder(viewHolder: SwitchCellViewHolder) {
        viewHolder.itemView.context.run {
            SwitchCellModel().also {
                it.title = this.getString(R.string.data_authorization_title)
                it.intro = this.getString(R.string.data_authorization_intro)
                it.isItemEnabled = authorizationService?.isDataAuthorized == true
            }
        }.also {
            viewHolder.bindData(it)
        }
        viewHolder.setOnItemCheckedChangeListener { _, isChecked ->
            val isOpen = authorizationService?.isDataAuthorized == true
            // A request is sent only when the requested state differs from the service's current
            // flag. For example, with isDataAuthorized true and the switch turned off, the values
            // differ and a revoke request is sent. If the same state arrives again, no request is
            // made.
            if (isOpen != isChecked) {
                switchStatus(viewHolder.itemView.context, AuthorizationType.DATA_AUTHORIZATION, isChecked)
            }
        }
    }
}
