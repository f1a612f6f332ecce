package unnamed

import android.app.Activity
import android.content.Intent
import com.calverex.smart.login.base.activity.LogoffOtherUserActivity
import com.calverex.smart.login.base.view.ILogoffUserView
import com.calverex.smart.login.core.api.IThingAuthCode
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

/**
 * Account deletion by a verification code: the code goes to the logged-in user's own phone number
 * or e-mail address (the page shows it masked), then the deletion page opens.
 */
class LogoffUserPresenter(private val activity: Activity, private val view: ILogoffUserView) {
    private val authCode: IThingAuthCode = LoginApiProvider.getAuthCodeApi()

    fun getAvatarUrl(): String? = ThingUserHelper.getUser()?.headPic

    fun requestVerifyCode() {
        val user = ThingUserHelper.getUser() ?: return
        val account = if (user.mobile.isNullOrEmpty()) user.email else user.mobile
        view.showLoading()
        authCode.sendVerifyCode(view.getCountryCode(), account, TYPE_LOGIN, object : ILoginSdkCallback<Any?> {
            override fun onSuccess(result: Any?) {
                view.hideLoading()
                activity.startActivity(Intent(activity, LogoffOtherUserActivity::class.java))
            }

            override fun onError(failure: LoginError) {
                view.hideLoading()
                view.onError(ErrorInfo(failure.errorCode, failure.message, true))
            }
        })
    }

    fun onDestroy() {
        authCode.onDestroy()
    }

    private companion object {
        const val TYPE_LOGIN = 2
    }
}
