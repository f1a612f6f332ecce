package unnamed

import android.app.Activity
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.login.core.api.IThingSocialLogin
import com.calverex.smart.login.core.callback.ISocialLoginSdkCallback

/**
 * Social login goes through the sign-in plugins the app registers; with none registered no type
 * is offered and a login attempt fails with "NOT_SUPPORT".
 */
class ThingSocialLoginImpl : IThingSocialLogin {
    @Volatile
    private var released = false

    override fun login(activity: Activity, info: CountryInfo, callback: ISocialLoginSdkCallback<User>) {
        if (!released) callback.onError(LoginError("NOT_SUPPORT", "no sign-in for ${info.type}"))
    }

    override fun getLoginTypes(isLocalRegion: Boolean): List<ContentTypeIcon> = emptyList()

    override fun onDestroy() {
        released = true
    }
}
