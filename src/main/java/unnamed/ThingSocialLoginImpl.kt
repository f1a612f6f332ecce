/*
 * Starts Google sign-in by installing a result listener on the shared GoogleLoginManager and then
 * opening its sign-in page. The token in the result goes to the social login service found through
 * ServiceLocator, and that service's answer reaches the caller's callback. The released flag, set
 * by onDestroy, is checked before the page opens and again before every answer is delivered, so no
 * answers arrive after destruction.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.login.core.api.IThingSocialLogin
import com.calverex.smart.login.core.callback.ISocialLoginSdkCallback
import com.calverex.smart.social.google_login.ThingGoogleLoginActivity
import com.calverex.smart.social.login.skt.api.AbsSocialLoginSktService
import com.calverex.smart.social.login.skt.api.callback.ISocialLoginCallback
import com.calverex.smart.sociallogin_api.IThingGoogleLoginPlugin

/**
 * Social login goes through the sign-in plugins the app registers: Google's sign-in page gives a
 * token that the platform's cloud logs in with. A page closed without a token is a cancel; a type
 * with no plugin registered is not offered and a login attempt with it fails with "NOT_SUPPORT".
 */
class ThingSocialLoginImpl : IThingSocialLogin {
    /**
     * Volatile so that the flag set by onDestroy is seen by whichever thread later delivers a
     * result.
     */
    @Volatile
    private var released = false

    override fun login(activity: Activity, info: CountryInfo, callback: ISocialLoginSdkCallback<User>) {
        // After release, login ends without calling the callback at all.
        if (released) return
        if (info.type != TYPE_GOOGLE || PluginManager.service(IThingGoogleLoginPlugin::class.java) == null) {
            callback.onError(LoginError("NOT_SUPPORT", "no sign-in for ${info.type}"))
            return
        }
        // Set before the page starts so the result has a listener to reach; because it lives on
        // the shared manager, a second login replaces the first one's listener.
        GoogleLoginManager.getInstance().resultListener = GoogleLoginManager.ResultListener { _, resultCode, data ->
            val token = data?.getStringExtra("googleToken")
            if (released) return@ResultListener
            // A RESULT_OK that carries a null or empty googleToken still counts as a cancel.
            if (resultCode != Activity.RESULT_OK || token.isNullOrEmpty()) {
                callback.onCancel()
            } else {
                loginWithToken(SocialLoginBean(TYPE_GOOGLE, token, info.countryCode), callback)
            }
        }
        activity.startActivity(Intent(activity, ThingGoogleLoginActivity::class.java))
    }

    private fun loginWithToken(bean: SocialLoginBean, callback: ISocialLoginSdkCallback<User>) {
        // Looked up by class name on each login; if none is registered, the login fails with
        // NOT_SUPPORT even though the sign-in page already returned a token.
        val service = ServiceLocator.findService(AbsSocialLoginSktService::class.java.name) as AbsSocialLoginSktService?
        if (service == null) {
            callback.onError(LoginError("NOT_SUPPORT", "no social login service"))
            return
        }
        service.getLoginApi().login(bean, object : ISocialLoginCallback<User> {
            override fun onSuccess(response: User) {
                if (!released) callback.onSuccess(response)
            }

            override fun onFailure(error: SocialLoginError) {
                if (!released) callback.onError(LoginError(error.errorCode, error.errorMsg))
            }
        })
    }

    override fun getLoginTypes(isLocalRegion: Boolean): List<ContentTypeIcon> =
        if (PluginManager.service(IThingGoogleLoginPlugin::class.java) != null) {
            listOf(ContentTypeIcon(TYPE_GOOGLE, null))
        } else {
            emptyList()
        }

    override fun onDestroy() {
        released = true
    }

    private companion object {
        const val TYPE_GOOGLE = "social_google"
    }
}
