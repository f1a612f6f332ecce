package unnamed

import com.calverex.smart.android.user.bean.User
import com.calverex.smart.social.login.skt.api.IThingSocialLoginApi
import com.calverex.smart.social.login.skt.api.callback.ISocialLoginCallback

/**
 * Social login through the platform's cloud. The cloud here keeps no third-party accounts, so a
 * login without a sign-in token is refused and any other is not supported.
 */
class SktSocialLoginApi : IThingSocialLoginApi {
    override fun login(socialLoginBean: SocialLoginBean, callback: ISocialLoginCallback<User>?) {
        if (socialLoginBean.token.isNullOrEmpty()) {
            callback?.onFailure(SocialLoginError("TOKEN_EMPTY", "not signed in to ${socialLoginBean.type}"))
        } else {
            callback?.onFailure(SocialLoginError("NOT_SUPPORT", "no account linked to ${socialLoginBean.type}"))
        }
    }
}
