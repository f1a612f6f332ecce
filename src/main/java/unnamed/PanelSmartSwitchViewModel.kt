package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The switch chooser's one-off events: a failed request, and a confirmed choice. */
class PanelSmartSwitchViewModel : ViewModel() {
    private val errorEvent = MutableLiveData<SingleUseHolder<DeviceErrorInfo>>()
    private val successEvent = MutableLiveData<SingleUseHolder<String>>()

    fun getErrorEvent(): LiveData<SingleUseHolder<DeviceErrorInfo>> = errorEvent

    fun getSuccessEvent(): LiveData<SingleUseHolder<String>> = successEvent

    fun postError(info: DeviceErrorInfo) {
        errorEvent.value = SingleUseHolder(info)
    }

    fun postSuccess(devId: String) {
        successEvent.value = SingleUseHolder(devId)
    }
}
