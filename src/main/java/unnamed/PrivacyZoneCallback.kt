/*
 * Relays a data-point publish result to an optional Handler as empty messages: two codes on
 * success, one on error.
 */
package unnamed

import android.os.Handler
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback

class PrivacyZoneCallback internal constructor(private val handler: Handler?) : IPublishDpsCallback {
    override fun onSuccess() {
        handler?.sendEmptyMessage(1678)
        handler?.sendEmptyMessage(1679)
    }

    override fun onError(errorCode: String, errorMsg: String) {
        handler?.sendEmptyMessage(1680)
    }
}
