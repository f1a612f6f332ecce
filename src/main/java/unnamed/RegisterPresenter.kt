/*
 * Runs a registration screen: it tracks the selected country, enables submit only for supported
 * countries, sends registration verification codes and handles social login. Country state lives
 * in selectedCountry and changes only through updateCountry, which also refreshes the view. The
 * selected code is then reused by social login, code sending and the login route. The country
 * service is optional, so each country feature falls back to null, false or no action when the
 * service is absent.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.country.select.api.bean.CountryDataRespBean
import com.calverex.smart.country.select.api.service.CountrySelectService
import com.calverex.smart.login.R
import com.calverex.smart.login.core.api.IThingAgreement
import com.calverex.smart.login.core.api.IThingSocialLogin
import com.calverex.smart.login.core.callback.ISocialLoginSdkCallback
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback
import com.calverex.smart.login.ui.contract.RegisterContract
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

class RegisterPresenter(private val activity: Activity, private val view: RegisterContract.IView) : RegisterContract.IPresenter {
    private val socialLogin: IThingSocialLogin = LoginApiProvider.getSocialLoginApi()
    private val loginHelper: AccountPresenter
    /**
     * Null when no country select service is found, which is why every use goes through a safe
     * call.
     */
    private val countrySelectService: CountrySelectService?
    private val agreement: IThingAgreement
    /**
     * Stays null until initCountry or a selection sets it, and until then every request and route
     * carries a null country code.
     */
    private var selectedCountry: CountryModel? = null

    init {
        loginHelper = AccountPresenter();
        agreement = LoginApiProvider.getAgreementApi();
        countrySelectService =
            ServiceLocator.findService(CountrySelectService::class.java.name) as CountrySelectService?;
    }


    override fun loginWithSocial(activity: Activity, type: String?) {
        socialLogin.login(
            activity, CountryInfo(type, selectedCountry?.countryCode),
            object : ISocialLoginSdkCallback<User> {
                // Errors and cancellation leave the view unchanged. Only success tracks the type,
                // shows the password page and opens the resetToHome route.
                override fun onError(failure: LoginError) {

                }

                override fun onSuccess(user: User) {
                    StatHelperKT.trackSocialLogin(type)

                    view.showPasswordPage()

                    Router.open(Router.createUrl(activity, "resetToHome"))
                }

                override fun onCancel() {

                }
            })
    }

    override fun showRegionPicker(activity: Activity) {
        countrySelectService?.showCountrySelect(
            activity, selectedCountry?.countryCode,
            true
        ) { response -> onCountrySelected(response) }
    }

    /**
     * Both arguments are ignored. The country comes from the service's default, or is null when
     * the service or its default is missing, and a null country disables submit.
     */
    override fun setRegion(countryCode: String?, countryName: String?) {
        val countryBean = countrySelectService?.getDefaultCountry(ServiceLocator.getAppContext())
        if (countryBean != null) {
            updateCountry(
                CountryModel(
                    countryBean.countryCode,
                    countryBean.countryName
                )
            )
        } else {
            updateCountry(null)
        }
    }

    /**
     * Replaces the country and enables submit only when the new code is supported. Example: moving
     * from a supported code to an unsupported one also calls showRegisterSuccess, while a null old
     * country never does.
     */
    private fun updateCountry(newCountry: CountryModel?) {
        val oldCountryCode = if (selectedCountry != null) selectedCountry!!.countryCode else null
        val newCountryCode = if (newCountry != null) newCountry!!.countryCode else null
        selectedCountry = newCountry
        view.showSelectedRegion(newCountry)
        val supported = isSupportedCountry(newCountryCode)
        if (oldCountryCode != null && isSupportedCountry(oldCountryCode) && !supported) {
            view.showRegisterSuccess()
        }
        view.setSubmitEnabled(supported)
    }

    private fun onCountrySelected(response: CountryDataRespBean) {
        // The reply fields c and n become the model's code and name.
        updateCountry(CountryModel(response.c, response.n))
    }

    override fun hasSelectedRegion(): Boolean {
        // Returns false when there is no service, and also when the list holds only one country.
        val countryBeans = countrySelectService?.getCountryList() ?: return false
        return countryBeans.size>1
    }

    /**
     * Looks for an exact match in the service's comma-separated list. Example: with "86,1,44" the
     * code "1" matches, but "10" and " 1" do not. A null or empty code, or a missing service,
     * gives false.
     */
    private fun isSupportedCountry(countryCode: String?): Boolean {
        if (countryCode == null || countryCode.length == 0) {
            return false
        }
        val countryCodes = countrySelectService?.getSupportedCountryCodes(ServiceLocator.getAppContext())
        val countryCodeList =
            countryCodes?.split(",".toRegex())?.toTypedArray()
        return countryCodeList?.firstOrNull { it == countryCode } != null
    }

    /**
     * Login types depend on whether the region is local, which is taken as false when the service
     * is absent.
     */
    override fun getSocialLoginProviders(context: Context): List<ContentTypeIcon> {
        return socialLogin.getLoginTypes(
            countrySelectService?.isLocalRegion(
                context
            )?:false
        )
    }

    /**
     * Shows loading before the request; onSuccess, onError and dismiss each hide it again.
     */
    override fun sendRegisterCode(account: String?) {
        view.showLoading()
        val info = VerifyCodeParams(null, account, selectedCountry?.countryCode)
        loginHelper.sendVerifyCode(VerifyCodeType.REGISTER, info, object : ILoginSdkCallback<Any?> {
            override fun onSuccess(suc: Any?) {
                StatHelperKT.trackEvent("thing_2fyikvbgs847r8kg8d2uv5okkoocat9y")

                view.hideLoading()

                // Opens the verification page with the account and country and flags that a code
                // has already been sent.
                val bundle = Bundle()
                bundle.putInt("viewType", 0)
                bundle.putString("account", account)
                bundle.putString("countryCode", selectedCountry?.countryCode)
                bundle.putBoolean("haveSendCode", true)
                val url = Router.createUrlWithExtras(activity, "modifyPasswordVerify", bundle)
                Router.open(url)
            }

            override fun onError(exception: LoginError) {
                view.hideLoading()
                // An IS_EXISTS code offers a dialog that leads to login with the same account; any
                // other error goes to the view with its code and message.
                if (exception.errorCode == "IS_EXISTS") {
                    FamilyDialogUtils.showConfirmAndCancelDialog(
                        activity, activity.getString(
                            R.string.login_account_exists
                        ), "", activity.getString(
                            com.calverex.smart.base.R.string.action_login
                        ), activity.getString(
                            com.calverex.smart.base.R.string.action_cancel
                        ), false, ExistingAccountDialogListener(this@RegisterPresenter, account)
                    )
                } else {
                    view.showError(ErrorInfo(exception.errorCode, exception.message))
                }
            }

            override fun dismiss() {
                CallbackHelper.dismiss(this)
                view.hideLoading()
            }
        })
    }

    override fun loadAgreement() {
        view.updateAgreement(
            agreement.isAgreementRequired(), agreement.isAgreementChecked(),
            agreement.isPrivacyRequired()
        )
    }

    override fun onDestroy() {
        loginHelper.release()
        socialLogin.onDestroy()
        agreement.onDestroy()
    }

    /**
     * Holds the presenter explicitly. On confirm it opens the login route prefilled with the
     * selected country code, name and account; both buttons return true.
     */
    private class ExistingAccountDialogListener
        (private val presenter: RegisterPresenter, private val account: String?) :
        BooleanConfirmAndCancelListener {
        override fun onCancel(value: Any?): Boolean {
            return true
        }

        override fun onConfirm(value: Any?): Boolean {
            val bd = Bundle()
            bd.putString("countryCode", presenter.selectedCountry?.countryCode)
            bd.putString(
                "countryName", presenter.selectedCountry?.name
            )
            bd.putString("account", account)
            val url = Router.createUrlWithExtras(
                presenter.activity, "login",
               bd
            )
            Router.open(url)
            return true
        }
    }
}
