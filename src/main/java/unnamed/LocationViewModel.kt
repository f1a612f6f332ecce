/*
 * The saved location is fetched once, in init, into locationResult. searchLocation and queryCities
 * each return a new LiveData for a single request, filled when the repository answers. All
 * requests run in viewModelScope, so they stop when the model is cleared.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.security.vas.maintenance.repository.bean.CityResultBean
import com.calverex.security.vas.setting.hosting.business.bean.LocationInfoBean
import kotlinx.coroutines.launch

/**
 * The hosting location pages' model (BaseLocationEditActivity): the current home's location, loaded when the
 * page's model is made, a changed location sent back, and a country's regions (the city directory)
 * for the state field.
 */
class LocationViewModel : ViewModel() {
    private val repository = HostingRepository()
    val locationResult = MutableLiveData<Resource<LocationInfoBean>>()

    init {
        // Set before the launch, so an observer sees loading before any result.
        locationResult.value = Resource.loading()
        viewModelScope.launch {
            val result = repository.locationInfo(homeId)
            result.handle({ code, message -> locationResult.value = Resource.error(code, message) }) {
                // A successful but empty answer becomes an empty LocationInfoBean, so observers
                // never receive a null success.
                locationResult.value = Resource.success(it ?: LocationInfoBean())
            }
        }
    }

    fun searchLocation(info: LocationInfoBean): LiveData<Resource<Boolean>> {
        // Starts as loading, unlike the LiveData from queryCities, which has no value until the
        // answer arrives.
        val state = MutableLiveData<Resource<Boolean>>(Resource.loading())
        viewModelScope.launch {
            val result = repository.saveLocationInfo(homeId, info)
            result.handle({ code, message -> state.value = Resource.error(code, message) }) { state.value = Resource.success(it) }
        }
        return state
    }

    fun queryCities(code: String, nativeCode: String, sub: Boolean): LiveData<Resource<CityResultBean?>> {
        val state = MutableLiveData<Resource<CityResultBean?>>()
        viewModelScope.launch {
            val result = MaintenanceRepository().getCityInfo(code, nativeCode, sub)
            result.handle({ errCode, message -> state.value = Resource.error(errCode, message) }) { state.value = Resource.success(it) }
        }
        return state
    }
}
