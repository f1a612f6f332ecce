package unnamed

import androidx.lifecycle.ViewModel
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager

/** A camera page's view model: its camera (devId) and the camera's data points through a device manager, ended with the model. */
open class BaseCameraViewModel(val devId: String) : ViewModel() {

    private val manager: IThingMqttCameraDeviceManager by lazy { CameraDeviceManager(devId, null) }

    fun getDeviceManager(): IThingMqttCameraDeviceManager? = manager

    override fun onCleared() {
        manager.onDestroy()
    }
}
