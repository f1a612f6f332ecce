/*
 * Builds a two-level tree of devices and their guard flags for one security mode, and saves it
 * back. loadModes fetches the mode's rules and makes one ModeSettingItemBean per ruled device. It
 * hangs each bean under its parent, as found in the home's device list, and posts the roots to
 * modeDeviceList. updateSubDevice toggles a child in place inside that tree. saveModes flattens
 * the same tree into rules and reports the outcome through saveResource.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.sdk.armlib.security.ThingSecuritySdk
import com.calverex.sdk.security.bean.setting.DeviceRuleBean
import com.calverex.sdk.security.bean.setting.ModeSettingDeviceBean
import com.calverex.sdk.security.bean.setting.ModeSettingItemBean
import com.calverex.sdk.security.callback.IThingSecurityResultCallback
import com.calverex.sdk.security.enums.ModeType
import com.calverex.security.arm.plugin.bean.SecurityModeListMultiBean
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.homearmed.base.bean.Resource

/**
 * The devices that guard in a mode of the current home, as the cloud keeps them: the home's
 * devices, each under its gateway, marked when they guard; saving keeps the marked ones.
 */
class SecurityModeViewModel : ViewModel() {
    private val sdk = ThingSecuritySdk.getInstance()
    val modeDeviceList = MutableLiveData<ArrayList<SecurityModeListMultiBean<ModeSettingItemBean>>>()
    val saveResource = MutableLiveData<Resource<Boolean>>()
    val saveResult = MutableLiveData<Boolean>()
    val ipcAlertVisible = MutableLiveData<Boolean>()

    fun loadModes(mode: ModeType) {
        val home = FeatureCheck.currentValue()
        sdk.getDevicesInRuleByMode(home, mode, object : IThingSecurityResultCallback<ModeSettingDeviceBean> {
            override fun onSuccess(result: ModeSettingDeviceBean) {
                val devices = ThingHomeSdk.getDataInstance().getHomeDeviceList(home) ?: emptyList()
                // Maps each home device to its parent id. A ruled device missing from the home
                // list has no entry and so stays a root.
                val parentOf = devices.associate { it.devId to it.parentId }
                val items = result.devices.associate { rule ->
                    rule.devId to ModeSettingItemBean().apply {
                        devId = rule.devId
                        isSelectState = rule.selected
                    }
                }
                items.values.forEach { item ->
                    items[parentOf[item.devId]]?.subDevices?.add(item)
                }
                // Roots are the items whose parent has no item, so a nested child appears only in
                // its parent's subDevices, never at the top as well.
                val top = items.values.filter { items[parentOf[it.devId]] == null }
                modeDeviceList.value = ArrayList(top.map { SecurityModeListMultiBean(0, it) })
            }

            override fun onFailure(errorCode: String?, errorMsg: String?) {
                modeDeviceList.value = arrayListOf()
            }
        })
    }

    /** A sub-device follows its gateway: it can be marked only while its gateway is. */
    fun updateSubDevice(position: Int, subPosition: Int, mode: ModeType, done: () -> Unit) {
        // A missing list or an out-of-range position returns without calling done.
        val parent = modeDeviceList.value?.getOrNull(position)?.data ?: return
        val sub = parent.subDevices.getOrNull(subPosition) ?: return
        // Unmarking always works, but marking needs a marked parent. With the parent unmarked, a
        // marked child becomes unmarked and an unmarked child stays unmarked.
        sub.isSelectState = parent.isSelectState && !sub.isSelectState
        done()
    }

    fun saveModes(mode: ModeType) {
        val rules = ArrayList<DeviceRuleBean>()
        fun add(item: ModeSettingItemBean) {
            rules.add(DeviceRuleBean().apply {
                devId = item.devId
                selected = item.isSelectState
            })
            // Recurses so that nested children are saved as well, each right after its parent.
            item.subDevices.forEach { add(it) }
        }
        // Rows without data are skipped. With no loaded list, an empty rule list is still sent.
        modeDeviceList.value?.forEach { row -> row.data?.let { add(it) } }
        sdk.saveDevicesByMode(FeatureCheck.currentValue(), mode, rules, object : IThingSecurityResultCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                saveResource.value = Resource.success(result)
            }

            override fun onFailure(errorCode: String?, errorMsg: String?) {
                saveResource.value = Resource.error(errorCode, errorMsg)
            }
        })
    }
}
