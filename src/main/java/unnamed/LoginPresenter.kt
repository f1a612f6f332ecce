/*
 * Drives the password login screen's view: each user action calls one method here, which checks
 * input, shows loading and calls the login, social-login or agreement API, then reports back
 * through the view. selectedCountry is the shared state. setRegion or the region picker fills it,
 * and the login calls, the saved last-country preference and the register and forgot-password
 * bundles read its code. Both successful login paths end in onLoginSuccess. onDestroy passes the
 * screen's end on to each of the three APIs.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService
import com.calverex.smart.country.select.api.service.CountrySelectService
import com.calverex.smart.login.R
import com.calverex.smart.login.core.api.IThingAgreement
import com.calverex.smart.login.core.api.IThingLogin
import com.calverex.smart.login.core.api.IThingSocialLogin
import com.calverex.smart.login.core.callback.ISocialLoginSdkCallback
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback
import com.calverex.smart.login.ui.contract.LoginContract

/**
 * Runs the password login screen: the region, the account and password check, the login call
 * and, once logged in, the login event to the routers and the after-login flow to home. A
 * failed login goes back to the screen with the cloud's code and message.
 */
class LoginPresenter(private val activity: Activity, private val view: LoginContract.IView) :
    LoginContract.IPresenter {
    /**
     * The three APIs are fetched once, when the presenter is built, and are the ones onDestroy
     * later ends.
     */
    private val thingLogin: IThingLogin = LoginApiProvider.getLoginApi()
    private val socialLogin: IThingSocialLogin = LoginApiProvider.getSocialLoginApi()
    private val agreement: IThingAgreement = LoginApiProvider.getAgreementApi()
    /**
     * Null when no country-select service is found; region defaulting and the picker then do
     * nothing, and the local-region check reads false.
     */
    private val countrySelectService: CountrySelectService? =
        ServiceLocator.findService(CountrySelectService::class.java.name) as CountrySelectService?

    /** Null until the caller's extras or the service's default country set it. */
    private var selectedCountry: CountryModel? = null

    override fun setRegion(countryCode: String?, countryName: String?) {
        // An empty or null code means the caller gave no region, so setRegion(null, null) takes
        // the service's default country. Without the service or its default, selectedCountry
        // becomes null, which hasSelectedRegion then reports.
        selectedCountry = if (!countryCode.isNullOrEmpty()) {
            CountryModel(countryCode, countryName)
        } else {
            countrySelectService?.getDefaultCountry(activity)?.let {
                CountryModel(it.countryCode, it.countryName)
            }
        }
        // The view is told even when the selection is null.
        view.showSelectedRegion(selectedCountry)
    }

    override fun hasSelectedRegion(): Boolean = selectedCountry != null

    override fun showRegionPicker(activity: Activity) {
        countrySelectService?.showCountrySelect(activity, selectedCountry?.countryCode, true) { response ->
            selectedCountry = CountryModel(response.c, response.n)
            view.showSelectedRegion(selectedCountry)
        }
    }

    override fun loadAgreement() {
        view.updateAgreement(
            agreement.isAgreementRequired(), agreement.isAgreementChecked(),
            agreement.isPrivacyRequired()
        )
    }

    override fun getSocialLoginProviders(context: Context): List<ContentTypeIcon> {
        // Without the service the providers are asked for with the local-region flag false.
        return socialLogin.getLoginTypes(countrySelectService?.isLocalRegion(context) ?: false)
    }

    override fun loginWithSocial(activity: Activity, type: String?) {
        view.showLoading()
        // The social login carries the chosen region's code, or null when none is set.
        socialLogin.login(activity, CountryInfo(type, selectedCountry?.countryCode),
            object : ISocialLoginSdkCallback<User> {
                override fun onSuccess(info: User) {
                    view.hideLoading()
                    onLoginSuccess()
                }

                // A cancel only hides loading; no error is shown.
                override fun onCancel() {
                    view.hideLoading()
                }

                override fun onError(failure: LoginError) {
                    view.hideLoading()
                    // Social errors always pass true as the third ErrorInfo argument, which the
                    // password path sets only for ApiUnavailableError.
                    view.showError(ErrorInfo(failure.errorCode, failure.message, true))
                }
            })
    }

    /** The "register" action: registration starts from the account typed here. */
    override fun verifyAccount(account: String?) {
        Router.open(Router.make(activity, "registernew", regionBundle(account)))
    }

    /** The "forgot password" link: the reset starts from the account typed here. */
    override fun checkAccount(account: String?) {
        Router.open(Router.make(activity, "forgotPassword", regionBundle(account)))
    }

    override fun login(account: String?, password: String?) {
        val name = account?.trim()
        // A padded account is checked and later sent trimmed. One that reads as neither a phone
        // number nor an e-mail stops here, before any loading or call.
        if (name.isNullOrEmpty() || !(AccountValidator.isValidPhone(name) || AccountValidator.isValidEmail(name))) {
            view.showError(ErrorInfo("ACCOUNT_INVALID", activity.getString(R.string.login_account_invalid)))
            return
        }
        // The password is not trimmed, so only null or empty is refused; a password of spaces is
        // sent as typed.
        if (password.isNullOrEmpty()) {
            view.showError(ErrorInfo("PASSWORD_EMPTY", activity.getString(R.string.login_password_empty)))
            return
        }
        view.showLoading()
        view.lockLoginButton()
        thingLogin.loginWithPassword(selectedCountry?.countryCode, name, password, object : ILoginSdkCallback<User> {
            override fun onSuccess(user: User) {
                view.hideLoading()
                // The trimmed account and the region code are saved only on success, the code as
                // "" when no region was chosen.
                PreferencesUtil.set(GuidePresenter.KEY_LAST_ACCOUNT, name)
                PreferencesUtil.set(GuidePresenter.KEY_LAST_COUNTRY_CODE, selectedCountry?.countryCode ?: "")
                onLoginSuccess()
            }

            override fun onError(failure: LoginError) {
                view.hideLoading()
                // A missing login service is the app's fault, not the input's: it goes to a toast.
                view.showError(ErrorInfo(failure.errorCode, failure.message, failure is ApiUnavailableError))
            }

            // dismiss ends the loading without showing an error.
            override fun dismiss() {
                view.hideLoading()
            }
        })
    }

    /** Tells every router that a user logged in, then runs the after-login flow to home. */
    private fun onLoginSuccess() {
        // With no login event service found, the event is skipped but the after-login flow still
        // runs.
        val loginEventService =
            ServiceLocator.findService(AbsLoginEventService::class.java.name) as AbsLoginEventService?
        loginEventService?.onLogin()
        // A new LaunchFlow is made for each login and given null as its extra data.
        LaunchFlow().onLogin(activity, null)
    }

    /**
     * Used by both register and forgot-password. Any of the three values may be null, and the
     * account goes in as typed, untrimmed, unlike the one login sends.
     */
    private fun regionBundle(account: String?): Bundle = Bundle().apply {
        putString("countryCode", selectedCountry?.countryCode)
        putString("countryName", selectedCountry?.name)
        putString("account", account)
    }

    override fun onDestroy() {
        thingLogin.onDestroy()
        socialLogin.onDestroy()
        agreement.onDestroy()
    }
}
