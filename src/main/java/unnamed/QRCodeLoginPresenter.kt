/*
 * Creating the presenter requests a login token at once; when it arrives, the token and its
 * arrival time are kept and the QR code is drawn. resume and pause switch polling, which posts one
 * query every two seconds on the main looper. Each query first checks the token's age, then asks
 * the API. No user yet means poll again. A user means stop polling, tell the login event service
 * when found, run the after-login flow and close the page. An error or an old token opens the
 * time-out page.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService
import com.calverex.smart.login.core.api.IThingQRCodeLogin
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback
import com.calverex.smart.qrlogin.activity.QRCodeOverTimeActivity
import com.calverex.smart.qrlogin.view.IQRCodeLoginView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Login of this terminal by a QR code: the code holds route "qrlogin" with a login token; while the
 * page shows, the token is polled until a logged-in app confirms it (then this terminal is logged
 * in and the after-login flow runs) or it runs out (then the time-out page opens).
 */
class QRCodeLoginPresenter(private val context: Context, private val view: IQRCodeLoginView) {
    private val api: IThingQRCodeLogin = LoginApiProvider.getQRCodeLoginApi()
    private val handler = Handler(Looper.getMainLooper())
    private var token: String? = null
    private var createdAt = 0L
    private var polling = false
    private val poll = Runnable { queryResult() }

    init {
        api.getLoginToken(object : ILoginSdkCallback<String> {
            override fun onSuccess(result: String) {
                token = result
                createdAt = System.currentTimeMillis()
                view.showQrCode(encode(Router.getScheme() + "://qrlogin?token=" + result))
                // The token may come before or after resume: if polling has already started, it is
                // scheduled here; otherwise resume schedules it.
                if (polling) schedule()
            }

            override fun onError(failure: LoginError) {
                ErrorMessageUtils.showError(context, failure.errorCode, failure.message)
            }
        })
    }

    fun resume() {
        polling = true
        if (token != null) schedule()
    }

    fun pause() {
        polling = false
        handler.removeCallbacks(poll)
    }

    fun onDestroy() {
        pause()
        api.onDestroy()
    }

    private fun schedule() {
        // Removing first keeps at most one poll pending, so repeated resume calls don't stack
        // queries.
        handler.removeCallbacks(poll)
        handler.postDelayed(poll, POLL_MS)
    }

    private fun queryResult() {
        // createdAt is when the token arrived. 300001 ms later the age exceeds TOKEN_LIFE_MS
        // (300000), and the time-out page opens without another query.
        if (System.currentTimeMillis() - createdAt > TOKEN_LIFE_MS) {
            overTime()
            return
        }
        api.queryLoginResult(token, object : ILoginSdkCallback<User?> {
            override fun onSuccess(result: User?) {
                if (result == null) {
                    // A null user means not yet confirmed. If the page was paused meanwhile,
                    // polling stays stopped.
                    if (polling) schedule()
                    return
                }
                pause()
                (ServiceLocator.findService(AbsLoginEventService::class.java.name) as AbsLoginEventService?)?.onLogin()
                LaunchFlow().onLogin(context, null)
                (context as? Activity)?.finish()
            }

            override fun onError(failure: LoginError) {
                overTime()
            }
        })
    }

    private fun overTime() {
        pause()
        context.startActivity(Intent(context, QRCodeOverTimeActivity::class.java))
        (context as? Activity)?.finish()
    }

    private fun encode(content: String): Bitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE)
        // The pixels are row-major: index it is x = it % SIZE, y = it / SIZE, so 481 is pixel (1,
        // 1). Set modules are black.
        val pixels = IntArray(SIZE * SIZE) { if (matrix.get(it % SIZE, it / SIZE)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888)
    }

    private companion object {
        const val SIZE = 480
        const val POLL_MS = 2000L
        const val TOKEN_LIFE_MS = 5 * 60 * 1000L
    }
}
