/*
 * Matches the current home's device list against an ordered list of favourite device ids, kept as
 * a JSON string array under a per-home key in the MMKV store. loadFavoriteDevices publishes the
 * favourites that still exist and whether the home has any device; loadDevices publishes every
 * device as a row, favourites first; saveFavoriteDevices writes the chosen rows' ids back. Each
 * load reads the store and the home SDK afresh, so a save shows on the next load.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.calverex.security.armed.bean.SecurityDeviceUiBean
import com.calverex.smart.android.base.mmkv.util.GlobalMMKVManager
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * The security home's favourite devices of the current home, kept on the phone in order: the home
 * tab's cards (the favourites), whether the home has devices to choose from, and the list and edit
 * pages' rows (favourites first, in order, then the others).
 */
class DeviceViewModel : ViewModel() {
    private val homeDevices = MutableLiveData<List<DeviceBean>>()
    private val showAction = MutableLiveData<Boolean>()
    private val devices = MutableLiveData<List<SecurityDeviceUiBean>>()
    private val toast = MutableLiveData<String>()
    private val loading = MutableLiveData<Boolean>()
    private val saved = MutableLiveData<Boolean>()

    fun getDeviceHomeCountLiveData(): LiveData<List<DeviceBean>> = homeDevices
    fun shouldShowActionLiveData(): LiveData<Boolean> = showAction
    fun deviceList(): LiveData<List<SecurityDeviceUiBean>> = devices
    fun getDevices(): LiveData<List<SecurityDeviceUiBean>> = devices
    fun toastMessage(): LiveData<String> = toast
    fun getToastMessage(): LiveData<String> = toast
    fun loadingState(): LiveData<Boolean> = loading
    fun saveResult(): LiveData<Boolean> = saved

    /**
     * Read on every use, so after a home switch the key and the device list follow the new home.
     */
    private val homeId: Long
        get() = FeatureCheck.currentValue()

    /**
     * For home 42 the key is "security_favorite_devices_42", so each home keeps its own
     * favourites.
     */
    private fun key() = "security_favorite_devices_$homeId"

    /**
     * With nothing stored, the "[]" default parses to an empty list; the stored order is the
     * display order.
     */
    private fun favoriteIds(): List<String> =
        JSON.parseArray(GlobalMMKVManager.getMMKVManager().getString(key(), "[]"), String::class.java) ?: emptyList()

    private fun homeDeviceList(): List<DeviceBean> =
        (ThingHomeSdk.getDataInstance().getHomeDeviceList(homeId) ?: emptyList())
            .filter { !DeviceCategoryChecker.isExcluded(it.deviceCategory) }

    fun loadFavoriteDevices() {
        val all = homeDeviceList()
        val byId = all.associateBy { it.devId }
        // Stored ids whose device is gone or excluded are skipped, keeping order: ids
        // ["b","x","a"] with devices a and b give [b, a].
        homeDevices.value = favoriteIds().mapNotNull { byId[it] }
        showAction.value = all.isNotEmpty()
    }

    fun loadDevices() {
        val all = homeDeviceList()
        val ids = favoriteIds()
        val byId = all.associateBy { it.devId }
        // The index counts only matched favourites, so ["b","x","a"] gives b at 0 and a at 1.
        val favorites = ids.mapNotNull { byId[it] }.mapIndexed { i, d -> SecurityDeviceUiBean(d, true, i) }
        val others = all.filter { it.devId !in ids }.map { SecurityDeviceUiBean(it, false, 0) }
        devices.value = favorites + others
    }

    fun fetchDevices() = loadDevices()

    fun saveFavoriteDevices(favorites: List<SecurityDeviceUiBean>) {
        loading.value = true
        // Only the ids are stored, in the list's order, replacing the whole previous set.
        GlobalMMKVManager.getMMKVManager().putString(key(), JSON.toJSONString(favorites.map { it.device.devId }))
        loading.value = false
        saved.value = true
    }
}
