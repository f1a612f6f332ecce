package unnamed

import android.content.Context
import android.telephony.TelephonyManager
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/** The phone's country (its SIM's, else the network's, else the locale's) and that country's calling code. */
class CountryCodeResolver private constructor(private val region: String) {

    /** The calling code ("1", "86"...), or "" when the country has none. */
    fun getCountryCode(): String {
        val code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(region)
        return if (code == 0) "" else code.toString()
    }

    companion object {
        fun resolve(context: Context): CountryCodeResolver {
            val phone = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            val region = listOf(phone?.simCountryIso, phone?.networkCountryIso, Locale.getDefault().country)
                .firstOrNull { !it.isNullOrEmpty() } ?: ""
            return CountryCodeResolver(region.uppercase(Locale.ROOT))
        }
    }
}
