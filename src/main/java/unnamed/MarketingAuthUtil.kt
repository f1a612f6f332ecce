package unnamed

import com.calverex.smart.privacy.auth.api.AbsPrivacyAuthorizationService
import com.calverex.smart.sdk.bean.privacy.AuthorizationType
import com.calverex.smart.sdk.bean.privacy.PrivacyAuthorizationBean

/** Whether the user allows marketing (ads and promotions): the privacy authorization service's answer. */
object MarketingAuthUtil {

    /** As the privacy service holds it; true when the app has no privacy service. */
    @JvmStatic
    fun isMarketingPushAuthorized(): Boolean {
        val service = ServiceLocator.getService<AbsPrivacyAuthorizationService>(
            AbsPrivacyAuthorizationService::class.java.name
        ) ?: return true
        return service.isMarketingPushAuthorized
    }

    /** As the given authorization state says: marketing push on, or everything authorized. */
    @JvmStatic
    fun isMarketingPushAuthorized(bean: PrivacyAuthorizationBean?): Boolean {
        val map = bean?.statusMap ?: return isMarketingPushAuthorized()
        return map[AuthorizationType.MARKETING_PUSH] ?: map[AuthorizationType.ALL] ?: false
    }
}
