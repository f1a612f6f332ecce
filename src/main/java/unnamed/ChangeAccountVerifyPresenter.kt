/*
 * Checks the logged-in user before their phone number or e-mail address changes. By password,
 * verifyAccount opens the given route with view type 5 for a phone or 6 for an e-mail, then
 * finishes this page. By code, sendVerifyCode sends a reset-password code to the current account
 * and opens modifyPasswordVerify with the account, the country code and a flag that the code is
 * already sent. Both paths show loading and hide it on success and on error. onDestroy releases
 * the password API and the account presenter.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import com.calverex.smart.login.core.api.IThingPassword
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback
import com.calverex.smart.login.ui.contract.ChangeAccountVerifyContract

/**
 * Proves the logged-in user before an account change: by the account password, then the next
 * page opens (a route name), or by a code sent to the current phone number or e-mail address.
 */
open class ChangeAccountVerifyPresenter(
    protected val activity: Activity,
    protected val view: ChangeAccountVerifyContract.IView
) : ChangeAccountVerifyContract.IPresenter {
    private val password: IThingPassword = LoginApiProvider.getPasswordApi()
    private val accountPresenter = AccountPresenter()

    /** The current phone number (masked) or e-mail address of the user. */
    override fun getAccount(mobileType: Boolean): String? {
        val user = ThingUserHelper.getUser() ?: return null
        // Only the phone number is masked; the e-mail address is returned as stored.
        return if (mobileType) UsernameMasker.mask(user.mobile) else user.email
    }

    override fun sendVerifyCode(mobileType: Boolean) {
        // With no logged-in user nothing is sent and loading is never shown.
        val user = ThingUserHelper.getUser() ?: return
        val account = if (mobileType) user.mobile else user.email
        view.showLoading()
        accountPresenter.sendVerifyCode(VerifyCodeType.RESET_PASSWORD, VerifyCodeParams(user.sid, account, user.phoneCode),
            object : ILoginSdkCallback<Any?> {
                override fun onSuccess(result: Any?) {
                    view.hideLoading()
                    val bundle = Bundle().apply {
                        putInt("viewType", if (mobileType) VIEW_TYPE_CHANGE_MOBILE else VIEW_TYPE_CHANGE_EMAIL)
                        putString("account", account)
                        putString("countryCode", user.phoneCode)
                        putBoolean("haveSendCode", true)
                        putString("changeType", if (mobileType) "mobile" else "email")
                    }
                    Router.open(Router.make(activity, "modifyPasswordVerify", bundle))
                }

                override fun onError(failure: LoginError) {
                    view.hideLoading()
                    view.showError(ErrorInfo(failure.errorCode, failure.message, true))
                }
            })
    }

    override fun verifyAccount(route: String, mobileType: Boolean, password: String?) {
        view.showLoading()
        // this.password is the password API; the parameter of the same name is the password the
        // user typed.
        this.password.verifyPassword(password, object : ILoginSdkCallback<Any?> {
            override fun onSuccess(result: Any?) {
                view.hideLoading()
                onVerified(route, mobileType)
            }

            override fun onError(failure: LoginError) {
                view.hideLoading()
                view.showError(ErrorInfo(failure.errorCode, failure.message))
            }
        })
    }

    /** Opens the next page: the new phone number (viewType 5) or e-mail address (viewType 6). */
    protected open fun onVerified(route: String, mobileType: Boolean) {
        val bundle = Bundle().apply {
            putInt("viewType", if (mobileType) VIEW_TYPE_CHANGE_MOBILE else VIEW_TYPE_CHANGE_EMAIL)
            putInt("informationViewType", if (mobileType) 3 else 2)
        }
        Router.open(Router.make(activity, route, bundle))
        // Finishing here means going back from the next page skips the password check.
        activity.finish()
    }

    override fun onDestroy() {
        password.onDestroy()
        accountPresenter.release()
    }

    companion object {
        /**
         * Both paths put these in viewType, so the next page can tell a phone change (5) from an
         * e-mail change (6).
         */
        const val VIEW_TYPE_CHANGE_MOBILE = 5
        const val VIEW_TYPE_CHANGE_EMAIL = 6
    }
}
