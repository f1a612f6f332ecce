/*
 * Keeps the chosen region and sends the reset code request. setRegion or the picker fills
 * selectedCountry. sendResetCode checks the trimmed account, asks AccountPresenter for a
 * RESET_PASSWORD code with that region, and on success opens the modifyPasswordVerify route with a
 * bundle describing the account. The view hears loading and error callbacks throughout, and
 * onDestroy releases the AccountPresenter.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import com.calverex.smart.country.select.api.service.CountrySelectService
import com.calverex.smart.login.R
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback
import com.calverex.smart.login.ui.contract.ForgetPasswordContract

/**
 * Runs the forgotten password page: the region, then a reset code to the typed account and the
 * code page (viewType 4, code already sent).
 */
class ForgetPasswordPresenter(private val activity: Activity, private val view: ForgetPasswordContract.IView) :
    ForgetPasswordContract.IPresenter {
    private val accountPresenter = AccountPresenter()
    /**
     * The service is looked up once by its class name. If none is found this is null, so the
     * default region resolves to nothing and the picker never opens.
     */
    private val countrySelectService: CountrySelectService? =
        ServiceLocator.findService(CountrySelectService::class.java.name) as CountrySelectService?
    private var selectedCountry: CountryModel? = null

    override fun setRegion(countryCode: String?, countryName: String?) {
        // A non-empty code wins even when the name is null. An empty or null code falls back to
        // the service's default country, which leaves no region if there is none.
        selectedCountry = if (!countryCode.isNullOrEmpty()) {
            CountryModel(countryCode, countryName)
        } else {
            countrySelectService?.getDefaultCountry(activity)?.let { CountryModel(it.countryCode, it.countryName) }
        }
        view.showSelectedRegion(selectedCountry)
    }

    override fun hasSelectedRegion(): Boolean = selectedCountry != null

    override fun showRegionPicker(activity: Activity) {
        countrySelectService?.showCountrySelect(activity, selectedCountry?.countryCode, true) { response ->
            selectedCountry = CountryModel(response.c, response.n)
            view.showSelectedRegion(selectedCountry)
        }
    }

    override fun sendResetCode(account: String?) {
        val name = account?.trim()
        // The check runs on the trimmed text: an account passes if it is a valid phone or a valid
        // email. Blank or invalid input reports ACCOUNT_INVALID and sends no request.
        if (name.isNullOrEmpty() || !(AccountValidator.isValidPhone(name) || AccountValidator.isValidEmail(name))) {
            view.showError(ErrorInfo("ACCOUNT_INVALID", activity.getString(R.string.login_account_invalid)))
            return
        }
        view.showLoading()
        // The region may still be null here, so the request can be built with a null country code.
        val params = VerifyCodeParams(null, name, selectedCountry?.countryCode)
        accountPresenter.sendVerifyCode(VerifyCodeType.RESET_PASSWORD, params, object : ILoginSdkCallback<Any?> {
            override fun onSuccess(result: Any?) {
                view.hideLoading()
                val bundle = Bundle().apply {
                    putInt("viewType", VIEW_TYPE_FORGOT)
                    putString("account", name)
                    // selectedCountry is read when the callback runs. A region picked while the
                    // request was pending is therefore the one passed to the code page.
                    putString("countryCode", selectedCountry?.countryCode)
                    putBoolean("haveSendCode", true)
                }
                Router.open(Router.make(activity, "modifyPasswordVerify", bundle))
            }

            override fun onError(failure: LoginError) {
                view.hideLoading()
                view.showError(ErrorInfo(failure.errorCode, failure.message))
            }

            override fun dismiss() {
                view.hideLoading()
            }
        })
    }

    override fun onDestroy() {
        accountPresenter.release()
    }

    private companion object {
        const val VIEW_TYPE_FORGOT = 4
    }
}
