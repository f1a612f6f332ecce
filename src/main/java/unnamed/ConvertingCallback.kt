package unnamed

import com.calverex.smart.device.control.sdk.api.callback.IDeviceControlCallback
import com.calverex.smart.device.control.sdk.api.callback.IDeviceControlNonCallback
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.api.IResultCallback

/** Hands a manager's result to a device-control callback, turned into its form by mapper; errors pass as they are. */
class ConvertingCallback<R, T>(
    private val callback: IDeviceControlCallback<T>,
    private val mapper: (R) -> T,
) : IThingResultCallback<R> {

    override fun onSuccess(result: R) {
        callback.onSuccess(mapper(result))
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        callback.onError(errorCode, errorMessage)
    }
}

/** Hands the end of a manager's request that yields no value to a device-control callback. */
class NonConvertingCallback(
    private val callback: IDeviceControlNonCallback,
) : IResultCallback {

    override fun onSuccess() {
        callback.onSuccess()
    }

    override fun onError(code: String?, error: String?) {
        callback.onError(code, error)
    }
}
