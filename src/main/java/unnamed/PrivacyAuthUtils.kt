package unnamed

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.privacy.auth.api.AbsPrivacyAuthorizationService

/** When the privacy settings page shows the user's data authorization. */
object PrivacyAuthUtils {

    /** Hidden while no one is signed in: the authorization belongs to the signed-in account. */
    @JvmStatic
    fun isAuthorizationHidden(): Boolean = !ThingHomeSdk.getUserInstance().isLogin

    /** Supported when the app has a privacy authorization service. */
    @JvmStatic
    fun isAuthorizationSupported(): Boolean =
        ServiceLocator.getService<AbsPrivacyAuthorizationService>(AbsPrivacyAuthorizationService::class.java.name) != null
}
