/*
 * Presenter for a screen that lists third-party account bindings and lets the user bind or unbind
 * Line and WeChat. `start()` asks the model to query bind info. Messages arriving on `mHandler`,
 * which the model also holds, either redraw the menu from the model's list or trigger a new query.
 * Menu clicks route either to a social-login SDK call (bind) or to a confirm dialog whose listener
 * calls `model.unbindPlatform`. A successful Line bind shows a short-lived tip and re-queries, so
 * the menu is rebuilt after each change.
 */
package com.calverex.smart.personal.account.security.plug.cell.third

import android.app.Activity
import android.content.Context
import android.os.Message
import android.text.TextUtils
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sociallogin_api.callback.IThingSocialLoginListener
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.dialog.SingleButtonManager as j
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.stencil.bean.MenuBean
import java.util.Locale
import unnamed.AppUtils
import unnamed.DialogFactory
import unnamed.ErrorMessageUtils
import unnamed.LineLoginConfig
import unnamed.GlobalLoadingDialog
import unnamed.MessageDialogContent
import unnamed.ServiceLocator
import unnamed.SocialLoginManager
import unnamed.ToastUtil
import unnamed.WechatLoginConfig

class ThirdAccountPresenter(
    private val context: Context,
    private val view: ThirdAccountContract.IView
) : BasePresenter(context), ThirdAccountContract.IPresenter {

    /**
     * Kotlin runs the `BasePresenter` constructor before this initializer, so the model receives
     * the base class's handler rather than null.
     */
    private val model = ThirdAccountModel(context, mHandler)

    /**
     * Codes 1 and 2 redraw the menu from the model's current list. Code 3 shows a brief W0 loading
     * tip and re-queries, and code 4 only re-queries. Every code, handled or not, still goes to
     * `super`.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1, 2 -> {
                view.showMenus(model.getAccountMenuList())
            }

            3 -> {
                mHandler.apply {
                    // The tip appears 500 ms after the message and is dismissed at 2000 ms, so it
                    // shows for about 1.5 s. The query in `start()` runs at once and does not wait
                    // for it.
                    postDelayed({
                        GlobalLoadingDialog.show(context, context.getString(R.string.W0))
                    }, 500)
                    postDelayed({ GlobalLoadingDialog.dismiss() }, 2000)
                }
                start()
            }

            4 -> start()
        }
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        model.onDestroy()
        // The loading dialog may have been shown by a delayed post from message 3 or
        // `postBindTips`, so it is dismissed here as well.
        GlobalLoadingDialog.dismiss()
    }

    /**
     * Only items tagged "thirdAccount" react. With click "0" and a non-empty subtitle description,
     * the title picks WeChat (h) or Line (d) and passes an empty type, so confirming only shows a
     * notice. With click "1", the target picks bind or unbind, and the target string is passed as
     * a non-empty type, so confirming actually unbinds.
     */
    override fun onMenuClick(context: Context, bean: MenuBean) {
        if (bean.tag == "thirdAccount") {
            val tmpClick = bean.data.click
            val desc = bean.data.subTitleContentDesc
            val tmpTitle = bean.data.title
            // Both click checks ignore case, so "0" and "1" are matched case-insensitively.
            if ("0".equals(tmpClick, true) && !TextUtils.isEmpty(desc)) {
                if (TextUtils.equals(tmpTitle, context.getString(R.string.h))) {
                    showUnbindWechatConfirm(context, "")
                }
                if (TextUtils.equals(tmpTitle, context.getString(R.string.d))) {
                    showUnbindLineConfirm(context, "")
                }
            } else if ("1".equals(tmpClick, true)) {
                when (bean.data.target) {
                    "GOTO_KEY_BIND_LINE" -> {
                        // Binding needs an `Activity` for the login SDK. A plain `Context` makes
                        // the click do nothing.
                        if (context is Activity) {
                            startLineLogin(context)
                        }
                    }

                    "GOTO_KEY_BIND_WECHAT" -> {
                        if (context is Activity) {
                            startWechatLogin(context)
                        }
                    }

                    "GOTO_KEY_UNBIND_LINE" -> showUnbindLineConfirm(
                        context,
                        "GOTO_KEY_UNBIND_LINE"
                    )

                    "GOTO_KEY_UNBIND_WECHAT" -> showUnbindWechatConfirm(
                        context,
                        "GOTO_KEY_UNBIND_WECHAT"
                    )
                }
            }
        }
    }

    /**
     * 开始第三方绑定信息的获取
     */
    override fun start() {
        model.queryBindInfo()
    }

    private fun startLineLogin(activity: Activity) {
        // If `getLineLogin()` returns null, the safe call skips the whole login. Cancel is
        // ignored, while success and error both go through `handleBindResult`.
        SocialLoginManager.getLineLogin()?.a(
            activity,
            AppUtils.getAppInfo(context),
            LineLoginConfig.create(),
            true,
            object : IThingSocialLoginListener {
                override fun onCancel() {}
                override fun onSuccess() {
                    handleBindResult(true, "", "")
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    handleBindResult(false, errorCode, errorMessage)
                }
            })
    }

    private fun startWechatLogin(activity: Activity) {
        // Unlike Line, WeChat success and error both just re-query, with no tip or error dialog.
        // The app info is built from `ThingSdk.getApplication()` rather than the presenter's
        // context.
        SocialLoginManager.getWechatLogin()?.a(
            activity,
            AppUtils.getAppInfo(ThingSdk.getApplication()),
            WechatLoginConfig.create(),
            true,
            object : IThingSocialLoginListener {
                override fun onSuccess() {
                    onBindFinished()
                }

                override fun onCancel() {
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    onBindFinished()
                }
            })
    }

    /**
     * Success shows the C0 tip and re-queries. A failure is shown only when both code and message
     * are non-empty, otherwise it is dropped silently. For example, code
     * "third_platform_already_bind" matches regardless of case and opens the one-button dialog
     * with the server message. Any other code passes `errorMsg` twice to `ErrorMessageUtils`.
     */
    private fun handleBindResult(success: Boolean, errorCode: String, errorMsg: String) {
        if (success) {
            val tips = context.getString(R.string.C0)
            postBindTips(tips)
            start()
        } else if (!TextUtils.isEmpty(errorCode) && !TextUtils.isEmpty(errorMsg)) {
            if ("THIRD_PLATFORM_ALREADY_BIND".equals(errorCode, true)) {
                showAlreadyBoundDialog(errorMsg)
            } else {
                ErrorMessageUtils.showError(
                    context,
                    errorMsg,
                    errorMsg
                )
            }
        }
    }

    private fun onBindFinished() {
        start()
    }

    private fun showAlreadyBoundDialog(tips: String) {
        // The title and cancel label are empty and the confirm label is base string b2.
        // `TipsDialogListener` returns true for both buttons.
        FamilyDialogUtils.p(
            context,
            "",
            tips,
            context.getString(com.calverex.smart.base.R.string.b2),
            "",
            false,
            TipsDialogListener()
        )
    }

    /**
     * Reached from `UnbindLineListener` when the type is empty. It shows the r1 notice instead of
     * unbinding.
     */
    private fun showUnbindLineDialog(
        activity: Context
    ) {
        var waitingDialog =
            MessageDialogContent(
                activity,
                activity.getString(R.string.r1),
                false
            )
        var contentDialog = j(
            activity,
            UnbindLineDialogListener(),
            activity.getString(R.string.V0)
        )
        // The r1 text is the content and the V0 button the footer. It is built non-cancelable, so
        // it can only be closed through its listener.
        DialogFactory.Builder.create().setContent(waitingDialog).setButtons(contentDialog).setCancelable(false).build().show(activity)
    }

    private fun showUnbindLineConfirm(activity: Context, type: String?) {
        // The t1 text is formatted with base string k, read from the application rather than the
        // passed context. Title is s1 and the buttons are f1 and Y1.
        FamilyDialogUtils.n(
            activity,
            activity.getString(R.string.s1),
            String.format(
                Locale.getDefault(), activity
                    .getString(R.string.t1),
                ServiceLocator.getApplication()
                    .getString(com.calverex.smart.base.R.string.k)
            ),
            activity.getString(R.string.f1),
            activity.getString(com.calverex.smart.base.R.string.Y1),
            UnbindLineListener(
                type,
                this,
                activity
            )
        )
    }

    private fun showUnbindWechatConfirm(context: Context, type: String?) {
        // Same layout as the Line confirm, using v1 and w1. Only the listener's follow-up differs.
        FamilyDialogUtils.n(
            context,
            context.getString(R.string.v1),
            String.format(
                Locale.getDefault(), context.getString(R.string.w1),
                ServiceLocator.getApplication().getString(com.calverex.smart.base.R.string.k)
            ),
            context.getString(R.string.f1),
            context.getString(com.calverex.smart.base.R.string.Y1),
            UnbindWechatListener(
                type,
                this,
                context
            )
        )
    }

    private fun postBindTips(
        tips: String
    ) {
        // Same timing as message 3: shown after 500 ms and dismissed at 2000 ms, without blocking
        // the re-query in `handleBindResult`.
        mHandler?.apply {
            postDelayed({ GlobalLoadingDialog.show(context, tips) }, 500)
            postDelayed({ GlobalLoadingDialog.dismiss() }, 2000)
        }
    }

    /**
     * Holds the presenter to reach its private model and dialog methods. A non-empty type unbinds
     * "line", while an empty type shows `showUnbindLineDialog`. Both buttons return true.
     */
    private class UnbindLineListener(
        private val type: String?,
        private val presenter: ThirdAccountPresenter,
        private val context: Context
    ) : BooleanConfirmAndCancelListener {
        override fun onConfirm(obj: Any?): Boolean {
            if (!TextUtils.isEmpty(type)) {
                presenter.model.unbindPlatform("line")
            } else {
                presenter.showUnbindLineDialog(context)
            }
            return true
        }

        override fun onCancel(obj: Any?): Boolean {
            return true
        }
    }

    /**
     * A non-empty type unbinds "wx" through the model, while an empty type shows a q1 toast and
     * changes nothing.
     */
    private class UnbindWechatListener(
        private val type: String?,
        private val presenter: ThirdAccountPresenter,
        private val context: Context
    ) :
        BooleanConfirmAndCancelListener {
        /**
         * 执行确定按钮对应的任务
         */
        override fun onConfirm(obj: Any?): Boolean {
            if (!TextUtils.isEmpty(type)) {
                presenter.model.unbindPlatform("wx")
            } else {
                ToastUtil.showToast(context, context.getString(R.string.q1))
            }
            return true
        }

        /**
         * 执行取消按钮对应的任务
         */
        override fun onCancel(obj: Any?): Boolean {
            return true
        }
    }

    private class TipsDialogListener : BooleanConfirmAndCancelListener {
        override fun onConfirm(obj: Any): Boolean {
            return true
        }

        override fun onCancel(obj: Any): Boolean {
            return true
        }
    }

    /**
     * Attached to the footer of the non-cancelable r1 dialog. Unlike the other listeners, it
     * returns false from `onCancel`.
     */
    private class UnbindLineDialogListener : BooleanConfirmAndCancelListener {
        override fun onConfirm(obj: Any): Boolean {
            return true
        }

        override fun onCancel(obj: Any): Boolean {
            return false
        }
    }

    companion object
}
