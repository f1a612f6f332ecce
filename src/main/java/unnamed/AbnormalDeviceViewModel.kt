/*
 * Fetches the current home's abnormal devices from the security SDK and publishes them as
 * LiveData, keeping each device's id and name. load asks only once for the life of the view model,
 * so a recreated screen keeps the list it had; refresh always asks again.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.sdk.armlib.security.ThingSecuritySdk
import com.calverex.sdk.security.bean.armed.AbnormalDeviceBean
import com.calverex.sdk.security.callback.IThingSecurityResultCallback
import com.calverex.security.arm.plugin.api.bean.AbnormalDeviceUIBean

/** The current home's abnormal (offline) devices, for AbnormalDeviceActivity. */
class AbnormalDeviceViewModel : ViewModel() {
    private val devices = MutableLiveData<List<AbnormalDeviceUIBean>>()
    private var requested = false

    fun abnormalDevices(): LiveData<List<AbnormalDeviceUIBean>> = devices

    /** Loads the list once; refresh loads it again. */
    fun load() {
        if (!requested) refresh()
    }

    fun refresh() {
        requested = true
        ThingSecuritySdk.getInstance().getAbnormalDevices(HomeContextUtils.getCurrentHomeId(),
            object : IThingSecurityResultCallback<ArrayList<AbnormalDeviceBean>> {
                override fun onSuccess(result: ArrayList<AbnormalDeviceBean>) {
                    devices.value = result.map { AbnormalDeviceUIBean(it.devId, it.name) }
                }

                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    // A failure publishes an empty list, the same value as a home with no abnormal
                    // devices.
                    devices.value = emptyList()
                }
            })
    }
}
