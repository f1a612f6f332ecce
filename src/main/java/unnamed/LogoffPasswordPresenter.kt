/*
 * Checks the password typed on the deletion page with the SDK's password API. A right password
 * moves the view on. A wrong or failed check passes the SDK's error code and message to the view
 * to show.
 */
package unnamed

import android.app.Activity
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.login.base.view.ILogoffPasswordInputView
import com.calverex.smart.login.core.api.IThingPassword
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

/** Account deletion by the user's password: a right one leads to the deletion page. */
class LogoffPasswordPresenter(private val activity: Activity, private val view: ILogoffPasswordInputView) {
    private val password: IThingPassword = LoginApiProvider.getPasswordApi()

    fun getAvatarUrl(): String? = getUser()?.headPic

    fun getUser(): User? = ThingUserHelper.getUser()

    fun verifyPassword(input: String?) {
        password.verifyPassword(input, object : ILoginSdkCallback<Any?> {
            override fun onSuccess(result: Any?) {
                // An answer that arrives after the activity has started finishing does not
                // navigate.
                if (!activity.isFinishing) {
                    view.navigateToOtherUser()
                }
            }

            override fun onError(failure: LoginError) {
                view.showPasswordError(failure.errorCode, failure.message)
            }
        })
    }
}
