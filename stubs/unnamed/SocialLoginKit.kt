// Stand-in for the LINE and WeChat sign-in SDKs (sign-in services, not rebuilt): neither platform's app nor its sign-in is
// on this machine, so every sign-in ends at once with an error ("not offered") and binds nothing.
package unnamed

import android.app.Activity
import android.content.pm.ApplicationInfo
import com.calverex.smart.sociallogin_api.callback.IThingSocialLoginListener

enum class SocialLoginKit(private val platform: String) {
    LINE("LINE"),
    WECHAT("WeChat");

    /** Signs in with the platform (bind: to the logged-in account) and tells the listener how it ended. */
    fun a(activity: Activity, appInfo: ApplicationInfo, config: Any, bind: Boolean, listener: IThingSocialLoginListener) {
        listener.onError("NOT_SUPPORTED", "$platform sign-in is not offered")
    }
}
