/*
 * Opens the Alexa login page and keeps the caller's listener in one static slot until the page
 * reports back through onLoginResult, onLoginError or onLoginCancel. Whichever report comes first
 * takes the listener and empties the slot, so any later report is dropped. A new request replaces
 * any listener still waiting.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.calverex.smart.avs.api.AvsLoginListener
import com.calverex.smart.avs.login.ui.AvsLoginEmptyActivity

/**
 * Runs an Alexa (AVS) login: opens the invisible authorization page with the product's values and
 * hands its one outcome to the caller's listener.
 */
object AvsLoginManager {

    private var listener: AvsLoginListener? = null

    fun requestAvsLogin(
        context: Context, productId: String?, serialNumber: String?, codeChallenge: String?,
        listener: AvsLoginListener?
    ) {
        this.listener = listener
        val intent = Intent(context, AvsLoginEmptyActivity::class.java)
            .putExtra("key_avs_login_product_id", productId)
            .putExtra("key_avs_login_serial_number", serialNumber)
            .putExtra("key_avs_login_code_challenge", codeChallenge)
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK on Android.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Returns the stored listener and clears the slot in one step, so each listener hears at most
     * one outcome.
     */
    private fun take(): AvsLoginListener? = listener.also { listener = null }

    fun onLoginResult(authorizationCode: String?, redirectUri: String?, clientId: String?, userName: String?, userEmail: String?) {
        take()?.onLoginResult(authorizationCode, redirectUri, clientId, userName, userEmail)
    }

    fun onLoginError(code: Int, msg: String?) {
        take()?.onLoginError(code, msg)
    }

    fun onLoginCancel() {
        take()?.onLoginCancel()
    }
}
