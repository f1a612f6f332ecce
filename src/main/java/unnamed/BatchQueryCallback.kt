/*
 * Result callback for batch status queries that only logs the outcome, adding the code and error
 * text on failure.
 */
package unnamed

import com.calverex.smart.home.adv.logHome
import com.calverex.smart.sdk.api.IResultCallback

class BatchQueryCallback : IResultCallback {
    override fun onError(code: String?, error: String?) {
        logHome("DiyHomeMeshStatusHandler batch query error code:$code error:$error")
    }

    override fun onSuccess() {
        logHome("DiyHomeMeshStatusHandler batch query success")
    }
}
