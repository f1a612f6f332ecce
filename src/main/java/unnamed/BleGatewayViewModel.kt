package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A multi-control page's one-off results: a failed request, and a saved group. */
class BleGatewayViewModel : ViewModel() {
    val updateResult = MutableLiveData<SingleUseHolder<DeviceErrorInfo>>()
    val successResult = MutableLiveData<SingleUseHolder<String>>()
}
