/*
 * Holds the chosen region, taken from a given code, from the country service's default, or from
 * the picker. It checks the typed account before asking AccountPresenter to send a BIND
 * verification code. On success it opens the "modifyPasswordVerify" page with the account, the
 * region code and a flag saying the code is already sent, then closes this page. On failure it
 * shows the error. onDestroy releases the account presenter and the agreement API.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import com.calverex.smart.country.select.api.service.CountrySelectService
import com.calverex.smart.login.R
import com.calverex.smart.login.core.api.IThingAgreement
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback
import com.calverex.smart.login.ui.contract.CompleteInformationContract

/**
 * Runs the page where the logged-in user adds or changes a phone number or e-mail address: a
 * binding code goes to the typed account and the code page checks it (viewType 3: then a
 * password is set for it; 7: the account is bound).
 */
class CompleteInformationPresenter(private val activity: Activity, private val view: CompleteInformationContract.IView) :
    CompleteInformationContract.IPresenter {
    private val accountPresenter = AccountPresenter()
    private val agreement: IThingAgreement = LoginApiProvider.getAgreementApi()
    /**
     * When no CountrySelectService is registered, this is null, and both the default region and
     * the picker then quietly do nothing.
     */
    private val countrySelectService: CountrySelectService? =
        ServiceLocator.findService(CountrySelectService::class.java.name) as CountrySelectService?
    private var selectedCountry: CountryModel? = null

    override fun setRegion(countryCode: String?, countryName: String?) {
        // A null or empty code falls back to the service's default country. Without the service,
        // the region stays null and hasSelectedRegion() returns false.
        selectedCountry = if (!countryCode.isNullOrEmpty()) {
            CountryModel(countryCode, countryName)
        } else {
            countrySelectService?.getDefaultCountry(activity)?.let { CountryModel(it.countryCode, it.countryName) }
        }
        view.showSelectedRegion(selectedCountry)
    }

    override fun hasSelectedRegion(): Boolean = selectedCountry != null

    override fun showRegionPicker(activity: Activity) {
        // The picker starts on the current region's code and replaces the region with whatever the
        // user picks.
        countrySelectService?.showCountrySelect(activity, selectedCountry?.countryCode, true) { response ->
            selectedCountry = CountryModel(response.c, response.n)
            view.showSelectedRegion(selectedCountry)
        }
    }

    override fun loadAgreement() {
        view.updateAgreement(agreement.isAgreementRequired(), agreement.isAgreementChecked(), agreement.isPrivacyRequired())
    }

    override fun submitInformation(viewType: Int, account: String?, sid: String?) {
        val name = account?.trim()
        // The account is trimmed first, so "   " becomes empty and is rejected. Text that is
        // neither a valid phone number nor a valid e-mail address also fails, and no request is
        // sent.
        if (name.isNullOrEmpty() || !(AccountValidator.isValidPhone(name) || AccountValidator.isValidEmail(name))) {
            view.showError(ErrorInfo("ACCOUNT_INVALID", activity.getString(R.string.login_account_invalid)))
            return
        }
        view.showLoading()
        // The region code is null when no region was chosen.
        val params = VerifyCodeParams(sid, name, selectedCountry?.countryCode)
        accountPresenter.sendVerifyCode(VerifyCodeType.BIND, params, object : ILoginSdkCallback<Any?> {
            override fun onSuccess(result: Any?) {
                view.hideLoading()
                val bundle = Bundle().apply {
                    // viewType 1 maps to 3 (a password is set next); any other value, for example
                    // 2, maps to 7.
                    putInt("viewType", if (viewType == 1) VIEW_TYPE_BIND_SET_PASSWORD else VIEW_TYPE_BIND)
                    putString("account", name)
                    // The region is read when the callback runs, so a region picked while the
                    // request is pending is the one passed on.
                    putString("countryCode", selectedCountry?.countryCode)
                    putBoolean("haveSendCode", true)
                }
                Router.open(Router.make(activity, "modifyPasswordVerify", bundle))
                activity.finish()
            }

            override fun onError(failure: LoginError) {
                view.hideLoading()
                // The loading state is cleared before the error is shown, and the page stays open
                // so the user can correct the account.
                view.showError(ErrorInfo(failure.errorCode, failure.message))
            }
        })
    }

    override fun onDestroy() {
        accountPresenter.release()
        agreement.onDestroy()
    }

    private companion object {
        const val VIEW_TYPE_BIND_SET_PASSWORD = 3
        const val VIEW_TYPE_BIND = 7
    }
}
