package unnamed

import com.calverex.smart.alexa.authoriza.AvsSignOutHelper
import com.calverex.smart.alexa.authorize.api.AvsTokenService
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.speechpush.api.AlexaSystemService

/**
 * The Alexa account calls of the speech push: the Alexa language chosen (kept on the phone by its locale type) and
 * the sign-out of a device's Alexa token (AvsSignOutHelper).
 */
object AvsTokenManager {
    private const val KEY_LOCALE = "avs_locale_"

    fun setLanguage(localeType: String?, localeValue: String?, callBack: AlexaSystemService.LanguageCallBack?) {
        PreferencesUtil.set(KEY_LOCALE + localeType, localeValue)
        callBack?.onSuccess(localeValue)
    }

    fun signOut(deviceId: String?, callBack: AvsTokenService.SignOutCallBack?) {
        AvsSignOutHelper.signOut(deviceId, callBack)
    }
}
