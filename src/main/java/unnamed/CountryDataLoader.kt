package unnamed

import android.content.Context
import com.calverex.smart.country.select.api.bean.CountryDataRespBean
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * The phone's own list of countries and regions, used when no country service is registered: each
 * region the phone knows, with its calling code and its name in the app's language.
 */
object CountryDataLoader {

    @JvmStatic
    fun loadCountries(context: Context): List<CountryDataRespBean> {
        val locale = context.resources.configuration.locales[0] ?: Locale.getDefault()
        val phones = PhoneNumberUtil.getInstance()
        return Locale.getISOCountries().mapNotNull { region ->
            val code = phones.getCountryCodeForRegion(region)
            if (code == 0) {
                null
            } else {
                CountryDataRespBean().apply {
                    a = region
                    c = code.toString()
                    n = Locale("", region).getDisplayCountry(locale)
                }
            }
        }
    }
}
