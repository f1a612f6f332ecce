package unnamed

import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.sdk.bean.privacy.AuthorizationType
import com.calverex.smart.sdk.bean.privacy.PrivacyAuthorizationBean

/**
 * The user's privacy authorizations as last read or set (data use, marketing push), kept in the
 * app's preferences.
 */
object AuthStatusHelper {
    private const val KEY_DATA = "privacy_auth_data"
    private const val KEY_MARKETING_PUSH = "privacy_auth_marketing_push"

    /** Whether the cloud's state still lacks the user's data authorization. */
    @JvmStatic
    fun needAuth(bean: PrivacyAuthorizationBean?): Boolean =
        bean?.statusMap?.get(AuthorizationType.DATA_AUTHORIZATION) != true

    @JvmStatic
    fun setDataAuth(authorized: Boolean?) {
        PreferencesUtil.set(KEY_DATA, authorized == true)
    }

    @JvmStatic
    fun getDataAuth(): Boolean = PreferencesUtil.getBoolean(KEY_DATA, false)

    @JvmStatic
    fun setMarketingPushAuth(authorized: Boolean?) {
        PreferencesUtil.set(KEY_MARKETING_PUSH, authorized == true)
    }

    @JvmStatic
    fun getMarketingPushAuth(): Boolean = PreferencesUtil.getBoolean(KEY_MARKETING_PUSH, false)
}
