package unnamed

import com.calverex.smart.android.user.api.IBooleanCallback
import com.calverex.smart.android.user.bean.MultiTerminalBean
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.callback.IThingResultCallback

/** Whether the account may be logged in on several terminals (the cloud's multi-terminal setting). */
class MultiTerminalLoginManager private constructor() {
    companion object {
        val instance: MultiTerminalLoginManager by lazy { MultiTerminalLoginManager() }
    }

    /** Succeeds when multi-terminal login is on; an error when it is off, or no one is logged in. */
    fun checkEnabled(callback: IBooleanCallback) {
        val user = ThingHomeSdk.getUserInstance()
        if (user == null) {
            callback.onError("USER_SESSION_INVALID", "not logged in")
            return
        }
        user.getMultiTerminalInfo(object : IThingResultCallback<MultiTerminalBean> {
            override fun onSuccess(result: MultiTerminalBean?) {
                if (result?.isMultiTerminal == true) callback.onSuccess() else callback.onError("MULTI_TERMINAL_OFF", "multi-terminal login is off")
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                callback.onError(errorCode, errorMessage)
            }
        })
    }
}
