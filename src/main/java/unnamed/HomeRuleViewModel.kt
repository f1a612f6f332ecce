/*
 * Loads the rule status of the current home's devices in a coroutine, shows a loading indicator
 * while it runs and publishes the result through LiveData. The room and device lookups instead
 * read the current home straight from the home SDK on the calling thread. Each call reads the home
 * id again from HomeIdHelper.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.calverex.security.armed.rule.bean.RoomUiBean
import com.calverex.security.armed.rule.bean.api.DeviceRuleStatusBean
import com.calverex.smart.android.network.Business
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean

import kotlinx.coroutines.launch

class HomeRuleViewModel : LoadingToastViewModel() {
    private val business: RuleRepository = RuleRepository(Business())

    private val roomStatusData = StateLiveData<List<DeviceRuleStatusBean>>()

    fun refreshRuleStatus() {
        showLoading()
        viewModelScope.launch {
            // The loading indicator is hidden in finally on both success and failure. On an
            // exception, showError is called and the LiveData keeps its previous value.
            try {
                roomStatusData.value = business.getDeviceRuleStatus(HomeIdHelper.getHomeId(this@HomeRuleViewModel))
            } catch (e: Exception) {
                showError(e)
            } finally {
                hideLoading()
            }
        }
    }

    fun getRuleStatusLiveData(): LiveData<List<DeviceRuleStatusBean>> {
        return roomStatusData
    }

    /**
     * Returns an empty list when the home bean or its rooms are null.
     */
    fun getRooms(): List<RoomUiBean> {
        return ThingHomeSdk.newHomeInstance(
            HomeIdHelper.getHomeId(
                this
            )
        ).homeBean?.rooms?.map {
            RoomUiBean(it.roomId, it.name)
        } ?: emptyList()
    }

    /**
     * Returns the device list of the first room whose id matches. An unknown id, or a room with a
     * null device list, gives an empty list.
     */
    fun getDevicesInRoom(roomId: Long): List<DeviceBean> {
        return ThingHomeSdk.newHomeInstance(
            HomeIdHelper.getHomeId(
                this
            )
        ).homeBean?.rooms?.firstOrNull {
            it.roomId == roomId
        }?.deviceList ?: emptyList()
    }
}
