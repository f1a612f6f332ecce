/*
 * Handles a request to change the bound account and decides whether to go straight to the
 * verification page or ask first. Any type other than "mobile" goes straight there. For "mobile",
 * pending info is queried first, and a confirm dialog is shown when either count is positive. The
 * presenter registers on the SDK event bus when built; onDestroy unregisters it and releases the
 * bind API, so callers must call it. A ChangeAccountEvent finishes the activity.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.login.R
import com.calverex.smart.login.core.api.IThingBind
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback
import com.calverex.smart.login.ui.contract.ChangeMobileEmailContract
import com.calverex.smart.login.ui.event.ChangeBindAccountSuccessEvent
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

class ChangeMobilePresenter(
    private val activity: Activity,
    private val view: ChangeMobileEmailContract.IView,
) : ChangeMobileEmailContract.IPresenter, ChangeBindAccountSuccessEvent {
    private val thingBind: IThingBind = LoginApiProvider.getBindApi()
    private val application = ThingSdk.getApplication()

    init {
        ThingSmartSdk.getEventBus().register(this)
    }

    override fun changeAccount(changeType: String?) {
        // Only the exact string "mobile" counts; null or any other value takes the direct path.
        val isMobileChange = changeType == "mobile"
        // When FlagChecker.check returns true for this flag, only a toast is shown and no page
        // opens.
        if (FlagChecker.check(isMobileChange)) {
            LoginToastUtils.showToast(activity, activity.getString(R.string.login_string_upper_y))
            return
        }

        //修改手机要做检测
        if (!isMobileChange) {
            openVerifyPage(changeType)
            return
        }

        // A failed query does not block the change: onError opens the verification page as if
        // nothing were pending.
        thingBind.queryPendingInfo(object : ILoginSdkCallback<PendingInfoBean> {
            override fun onError(error: LoginError) {
                openVerifyPage(changeType)
            }

            override fun onSuccess(result: PendingInfoBean?) {
                // A null result, or a null half of it, counts as zero.
                val invitedOwnerCount: Int = result?.first?.count ?: 0
                val invitedAdminCount: Int = result?.second?.count ?: 0

                // For example, owner count 2 and admin count 0 picks the r0 text; both counts
                // positive picks q0.
                val tip = if (invitedOwnerCount > 0 && invitedAdminCount > 0) {
                    application.getString(R.string.login_string_q0)
                } else if (invitedOwnerCount > 0) {
                    application.getString(R.string.login_string_r0)
                } else if (invitedAdminCount > 0) {
                    application.getString(R.string.login_string_s0)
                } else {//不存在
                    null
                }

                // A null tip means nothing is pending, so verification opens without a dialog.
                if (!TextUtils.isEmpty(tip)) {
                    showTipDialog(changeType, tip)
                    return
                }
                openVerifyPage(changeType)
            }

            override fun dismiss() {
                CallbackHelper.dismiss(this)
            }
        })
    }

    private fun openVerifyPage(changeType: String?) {
        val bundle = Bundle().apply {
            putString("changeType", changeType)
        }
        // The verification page receives the change type under the key "changeType".
        Router.start(Router.build(activity, "changeAccountVerify", bundle))
    }

    private fun showTipDialog(changeType: String?, tip: String?) {
        FamilyDialogUtils.showBooleanConfirmAndCancelDialog(
            activity,
            tip,
            "",
            activity.getString(R.string.login_string_upper_u),
            activity.getString(com.calverex.smart.base.R.string.string_upper_y1),
            false,
            object : BooleanConfirmAndCancelListener {
                // Only confirm continues to verification; cancel leaves the user on the current
                // screen.
                override fun onConfirm(dialog: Any?): Boolean {
                    openVerifyPage(changeType)
                    return true
                }

                override fun onCancel(dialog: Any?): Boolean {
                    return true
                }

            }
        )
    }

    override fun onEventMainThread(event: ChangeAccountEvent) {
        activity.finish()
    }

    /**
     * Must balance the registration in init, or the presenter keeps receiving events.
     */
    override fun onDestroy() {
        ThingSmartSdk.getEventBus().unregister(this)
        thingBind.onDestroy()
    }

}
