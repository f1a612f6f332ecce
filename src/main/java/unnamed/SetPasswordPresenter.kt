/*
 * Backs the set-password screen. checkPassword shows or clears the rule error as the user types.
 * submitPassword checks the password again, shows loading, and then branches on the view type:
 * registration goes through the register API, and every other type resets the password. Each
 * callback hides the loading state before showing success or an error. onDestroy releases both
 * APIs.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService
import com.calverex.smart.login.R
import com.calverex.smart.login.core.api.IThingPassword
import com.calverex.smart.login.core.api.IThingRegister
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback
import com.calverex.smart.login.ui.contract.SetPasswordContract

/**
 * Runs the password page that ends a code flow: a new account gets its password and is logged in
 * (then the after-login flow runs), a forgotten or changed password is replaced with the checked
 * code. A password has 6 to 20 characters with both letters and digits.
 */
class SetPasswordPresenter(private val activity: Activity, private val view: SetPasswordContract.IView) :
    SetPasswordContract.IPresenter {
    private val register: IThingRegister = LoginApiProvider.getRegisterApi()
    private val password: IThingPassword = LoginApiProvider.getPasswordApi()

    override fun checkPassword(text: String?) {
        // A null error clears the message; otherwise the password rule text is shown.
        view.showPasswordError(if (isValidPassword(text)) null else activity.getString(R.string.login_password_rule))
    }

    override fun submitPassword(viewType: Int, countryCode: String?, account: String?, authCode: String?, password: String?) {
        // The password is checked again here, since submit can be called without checkPassword
        // having passed.
        if (!isValidPassword(password)) {
            view.showPasswordError(activity.getString(R.string.login_password_rule))
            return
        }
        view.showLoading()
        // Any view type other than REGISTER takes the reset path below.
        if (VerifyCodeType.fromViewType(viewType) == VerifyCodeType.REGISTER) {
            register.registerWithCode(countryCode, account, authCode, password, object : ILoginSdkCallback<User> {
                override fun onSuccess(user: User) {
                    view.hideLoading()
                    view.showSuccess()
                    // The login event service is looked up by class name; when none is registered
                    // the result is null and onLogin is skipped.
                    val loginEventService =
                        ServiceLocator.findService(AbsLoginEventService::class.java.name) as AbsLoginEventService?
                    loginEventService?.onLogin()
                    LaunchFlow().onLogin(activity, null)
                }

                override fun onError(failure: LoginError) {
                    view.hideLoading()
                    view.showError(ErrorInfo(failure.errorCode, failure.message))
                }
            })
            return
        }
        this.password.resetPassword(countryCode, account, authCode, password, object : ILoginSdkCallback<Any?> {
            override fun onSuccess(result: Any?) {
                view.hideLoading()
                view.showSuccess()
                LoginToastUtils.showToast(activity, activity.getString(R.string.login_password_changed))
                // When a user is logged in, the page only finishes and does not open the login
                // page.
                if (!ThingUserHelper.isLoggedIn()) {
                    // A reset from the login side goes back to login with the account filled in.
                    val bundle = Bundle().apply {
                        putString("countryCode", countryCode)
                        putString("account", account)
                    }
                    Router.open(Router.make(activity, "login", bundle))
                }
                // The page finishes in both cases, so the user leaves the code flow.
                activity.finish()
            }

            override fun onError(failure: LoginError) {
                view.hideLoading()
                view.showError(ErrorInfo(failure.errorCode, failure.message))
            }
        })
    }

    private fun isValidPassword(text: String?): Boolean {
        // Example: "abc123" passes; "abcdef" fails for lack of a digit; any text shorter than 6 or
        // longer than 20 characters fails. isLetter also accepts non-Latin letters.
        if (text == null || text.length < 6 || text.length > 20) return false
        return text.any { it.isLetter() } && text.any { it.isDigit() }
    }

    override fun onDestroy() {
        register.onDestroy()
        password.onDestroy()
    }
}
