/*
 * Fetches the device ids the security cloud reports for one arming mode and publishes them as
 * display rows. setMode must come before load, which sends that mode with FeatureCheck's current
 * value. currentIgnoreDevices returns the ids as soon as they arrive, and loadIgnoreDevices turns
 * each id into an IgnoreDeviceBean from the home SDK's device data and sets the list on the
 * LiveData.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.sdk.armlib.security.ThingSecuritySdk
import com.calverex.sdk.security.callback.IThingSecurityResultCallback
import com.calverex.sdk.security.enums.ModeType
import com.calverex.security.arm.plugin.bean.IgnoreDeviceBean
import com.calverex.smart.home.sdk.ThingHomeSdk

/** The devices arming into a mode would bypass: those that guard in it and are offline, as the cloud names them. */
class IgnoreDeviceViewModel : ViewModel() {
    private var mode: ModeType = ModeType.UNDEFINE
    private var ids: List<String> = emptyList()
    private val devices = MutableLiveData<List<IgnoreDeviceBean>>()

    fun ignoreDevices(): LiveData<List<IgnoreDeviceBean>> = devices

    fun setMode(modeType: ModeType) {
        mode = modeType
    }

    fun currentIgnoreDevices(): List<String> = ids

    fun load() {
        ThingSecuritySdk.getInstance().getIrregularDevicesByMode(FeatureCheck.currentValue(), mode,
            object : IThingSecurityResultCallback<ArrayList<String>> {
                override fun onSuccess(result: ArrayList<String>) {
                    ids = result
                    // An empty result is set here because loadIgnoreDevices returns early on an
                    // empty list and would leave the previous rows showing.
                    if (result.isEmpty()) devices.value = emptyList()
                    loadIgnoreDevices(result)
                }

                override fun onFailure(errorCode: String?, errorMsg: String?) {
                }
            })
    }

    fun loadIgnoreDevices(devIds: List<String>) {
        if (devIds.isEmpty()) return
        devices.value = devIds.map { id ->
            val device = ThingHomeSdk.getDataInstance().getDeviceBean(id)
            // A device missing from the home data still gets a row, named by its id and with no
            // icon. For example, an unknown "abc" becomes IgnoreDeviceBean("abc", "abc", null).
            IgnoreDeviceBean(id, device?.name ?: id, device?.iconUrl)
        }
    }
}
