package unnamed

import android.content.Context
import com.calverex.smart.android.base.bean.CountryBean
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/** The countries phone numbers can belong to, each with its calling code and its English and Chinese names. */
object CountryListProvider {
    fun getCountries(context: Context): List<CountryBean> {
        val phones = PhoneNumberUtil.getInstance()
        return phones.supportedRegions.sorted().map { region ->
            val place = Locale("", region)
            CountryBean().apply {
                abbr = region
                code = phones.getCountryCodeForRegion(region).toString()
                english = place.getDisplayCountry(Locale.ENGLISH)
                chinese = place.getDisplayCountry(Locale.CHINESE)
            }
        }
    }
}
