package unnamed

import com.calverex.smart.home.sdk.callback.IThingResultCallback

/** Logs the outcome of the Matter fabric's set-up (MatterDeviceRepository); nothing waits on it. */
class ThingMatterInitCallback : IThingResultCallback<Boolean> {
    override fun onSuccess(result: Boolean) {
        logInfo("MatterDeviceRepository => init fabric: $result")
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        logInfo("MatterDeviceRepository => init fabric error: $errorMessage")
    }
}
