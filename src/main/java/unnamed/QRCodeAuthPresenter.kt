/*
 * Checks the scanned token locally and only prompts. On confirm it sends the token to the QR login
 * API and reports the outcome to the view; onDestroy releases the API.
 */
package unnamed

import android.content.Context
import com.calverex.smart.login.R
import com.calverex.smart.login.core.api.IThingQRCodeLogin
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback
import com.calverex.smart.qrlogin.view.IQRCodeAuthView

/** The logged-in app's side of QR login: the scanned token is confirmed for the other terminal. */
class QRCodeAuthPresenter(private val context: Context, private val view: IQRCodeAuthView) {
    private val api: IThingQRCodeLogin = LoginApiProvider.getQRCodeLoginApi()

    fun queryAuthInfo(token: String?) {
        // A null or empty token shows the invalid-code error. Otherwise only the confirm prompt
        // shows, and no request is made yet.
        if (token.isNullOrEmpty()) {
            view.showLoginError(context.getString(R.string.qrlogin_invalid))
        } else {
            view.showStatusMessage(context.getString(R.string.qrlogin_confirm_tip))
        }
    }

    fun confirmLogin(token: String?) {
        api.confirmLogin(token, object : ILoginSdkCallback<Any?> {
            override fun onSuccess(result: Any?) {
                view.loginSuccess()
            }

            override fun onError(failure: LoginError) {
                // The failure's message is shown as given.
                view.showLoginError(failure.message)
            }
        })
    }

    fun onDestroy() {
        api.onDestroy()
    }
}
