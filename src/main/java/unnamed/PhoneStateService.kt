/*
 * Watches the phone's call state and reports calls that began by ringing to the registered result
 * listener. startService gets the TelephonyManager once and registers phoneStateListener. Each
 * state change goes through switchCall, which raises the ringing flag on RINGING, and then through
 * switchState. While the flag is raised, switchState looks up the contact name and reports the
 * state with the PHONE package. The flag drops after an idle or off-hook report, so calls whose
 * first state is not RINGING are never reported.
 */
package unnamed

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.messagepush.listener.ResultListener
import com.calverex.smart.messagepush.service.IService
import java.util.concurrent.atomic.AtomicBoolean

object PhoneStateService : IService {
    /**
     * Gates every report in switchState; only a RINGING state sets it.
     */
    private var isRingIng = false
    private var mTelephonyManager: TelephonyManager? = null
    private var resultListener: ResultListener? = null
    private val isStarted = AtomicBoolean(false)

    private val phoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            super.onCallStateChanged(state, incomingNumber)
            switchCall(state, incomingNumber)
        }
    }

    private fun switchCall(state: Int, incomingNumber: String?) {
        when (state) {
            TelephonyManager.CALL_STATE_RINGING -> {
                isRingIng = true
                switchState(state, incomingNumber)
            }
            TelephonyManager.CALL_STATE_IDLE -> {
                switchState(state, incomingNumber)
            }
            TelephonyManager.CALL_STATE_OFFHOOK -> {
                switchState(state, incomingNumber)
            }
            else -> {
                switchState(state, incomingNumber)
            }
        }
    }

    private fun switchState(state: Int, incomingNumber: String?) {
        L.i(
            "MessagePush_TAG",
            "isRingIng： $isRingIng, permissionCheck: ${PermissionHelper.checkPermission()} , phoneNumber: $incomingNumber"
        )
        if (isRingIng) {
            val contactInfo = PermissionHelper.getContactName(incomingNumber)
            L.i("MessagePush_TAG", "phoneContract： ${contactInfo?.length.toString()}")
            // The state goes out as its numeric code in text, e.g. RINGING as "1", and a missing
            // contact name as an empty string.
            resultListener?.onResult(state.toString(), AppPackage.PHONE, contactInfo ?: "")
            // Reporting comes before this reset, so the ending state is still delivered. A ring
            // that is answered reports "1", then "2" for OFFHOOK, and then clears the flag. The
            // IDLE that follows is not reported.
            if (state == TelephonyManager.CALL_STATE_IDLE || state == TelephonyManager.CALL_STATE_OFFHOOK) {
                isRingIng = false
            }
        }
    }

    /**
     * The replacement applies from the next state change; with null, reports are dropped.
     */
    override fun setResultListener(resultListener: ResultListener?) {
        this.resultListener = resultListener
    }

    override fun startService(context: Context) {
        L.i("MessagePush_TAG", "PhoneService startService")
        // compareAndSet ensures that repeated startService calls register the listener only once.
        if (isStarted.compareAndSet(false, true)) {
            try {
                mTelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                L.i("MessagePush_TAG", "PhoneService listen")
                mTelephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
            } catch (e: Exception) {
                L.e("MessagePush_TAG", "PhoneService listen fail e: ${e.message}")
                e.printStackTrace()
                // Clearing the flag lets a later startService call try registering again.
                isStarted.set(false)
            }

        }
    }
}
