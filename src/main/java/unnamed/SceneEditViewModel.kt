package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.security.vas.setting.hosting.camera.bean.HostingMutableDeviceBean
import com.calverex.security.vas.setting.hosting.camera.bean.HostingServiceBean

/**
 * The hosting device pages' state (BaseHostingActivity): the device rows and the home's hosting
 * service, which the pages' loadData fill; a checked or unchecked device moves the service's used
 * count of its kind (2: cameras, 4: sensors).
 */
class SceneEditViewModel : ViewModel() {
    private val deviceList = MutableLiveData<ArrayList<HostingMutableDeviceBean>?>()
    private val hostingService = MutableLiveData<HostingServiceBean>()

    fun getDeviceList(): MutableLiveData<ArrayList<HostingMutableDeviceBean>?> = deviceList

    fun getHostingService(): MutableLiveData<HostingServiceBean> = hostingService

    fun onDeviceChecked(itemType: Int, isChecked: Boolean, service: HostingServiceBean, position: Int) {
        val step = if (isChecked) 1 else -1
        when (itemType) {
            2 -> service.cameraUsed += step
            4 -> service.sensorUsed += step
        }
    }
}
