package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.security.vas.setting.alarm_platform.bean.McSettingValueBean
import com.calverex.security.vas.setting.hosting.camera.bean.HostingServiceBean
import kotlinx.coroutines.launch
import unnamed.Resource2 as ApiResult

class HostingViewModel(
    private val hostingRepository: HostingRepository = HostingRepository()
): ViewModel() {
    private val hostingEnabled = MutableLiveData<Boolean>()
    private val hostingServiceData = MutableLiveData<ApiResult<HostingServiceBean>>()

    fun fetchConfig(config: String): LiveData<ApiResult<String>> = buildLiveData<ApiResult<String>> {
        emit(ApiResult.loading())
        // Loading is emitted first so observers can show progress before the repository result
        // arrives.
        emit(hostingRepository.queryConfig(HomeIdHelper.getHomeId(this@HostingViewModel), config))
    }

    /** Whether the home's hosting is on, as the cloud last said. */
    fun getHostingEnabled(): LiveData<Boolean> = hostingEnabled

    /** The home's hosting service (its hosted cameras and sensors), as the cloud last said. */
    fun getHostingServiceData(): LiveData<ApiResult<HostingServiceBean>> = hostingServiceData

    /** Asks the cloud again for the hosting state and the hosting service. */
    fun refresh() {
        val homeId = HomeIdHelper.getHomeId(this)
        viewModelScope.launch {
            val state = hostingRepository.hostingState(homeId)
            state.data?.let { hostingEnabled.value = it }
            hostingServiceData.value = hostingRepository.hostingService(homeId)
        }
    }

    /** The service's setting values for the request [type]; no request (and no value) for type 0. */
    fun getSettingValues(type: Int): LiveData<ApiResult<McSettingValueBean>> =
        if (type == 0) MutableLiveData() else buildLiveData {
            emit(ApiResult.loading())
            emit(hostingRepository.settingValues(HomeIdHelper.getHomeId(this@HostingViewModel), type))
        }

    /**
     * Switches hosting from [current], the state the page's switch showed when tapped, to the other
     * state; the kept state follows once the cloud has taken it.
     */
    fun setHostingEnabled(current: Boolean): LiveData<ApiResult<Boolean>> = buildLiveData {
        emit(ApiResult.loading())
        val result = hostingRepository.setHostingState(HomeIdHelper.getHomeId(this@HostingViewModel), !current)
        if (result.data == true) hostingEnabled.value = !current
        emit(result)
    }

    /** The address of the service's agreement page. */
    fun getProtocolUrl(serviceCode: String): LiveData<ApiResult<String>> = urlOf("service_agreement", serviceCode)

    /** The address of the service's privacy policy page. */
    fun getPrivacyUrl(serviceCode: String): LiveData<ApiResult<String>> = urlOf("privacy_policy", serviceCode)

    private fun urlOf(key: String, serviceCode: String): LiveData<ApiResult<String>> = buildLiveData {
        emit(ApiResult.loading())
        emit(hostingRepository.queryConfig(HomeIdHelper.getHomeId(this@HostingViewModel), key, serviceCode))
    }
}
