package com.calverex.smart.country.select.api.service

import android.app.Activity
import android.content.Context
import com.calverex.smart.country.select.api.bean.CountryDataRespBean
import unnamed.BaseService

/**
 * The countries and regions an account can belong to: the default one for this phone, the list,
 * and a picker page that answers with the chosen one.
 */
abstract class CountrySelectService : BaseService(), ICountrySelectService {
    /** A country as a login page shows it. */
    class DefaultCountry(val countryCode: String?, val countryName: String?)

    abstract fun showCountrySelect(activity: Activity, countryCode: String?, showCode: Boolean, callback: (CountryDataRespBean) -> Unit)

    abstract fun getDefaultCountry(context: Context): DefaultCountry?

    abstract fun getCountryList(): List<CountryDataRespBean>?

    /** The calling codes accounts can register with, comma-separated ("86,1,44"). */
    abstract fun getSupportedCountryCodes(context: Context): String?

    abstract fun isLocalRegion(context: Context): Boolean

    /** The calling codes ("86,1") whose accounts set a password through their phone number, not an e-mail. */
    abstract fun getPhoneCodeList(context: Context): String?

    /** A phone number can be bound in the regions accounts can register in. */
    override fun getPhoneBindCountryCodes(context: Context): String? = getSupportedCountryCodes(context)
}
