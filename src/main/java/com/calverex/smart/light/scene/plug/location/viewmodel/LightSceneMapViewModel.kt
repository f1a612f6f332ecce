/*
 * Looks up the city for a latitude and longitude through the location repository and publishes it,
 * with the coordinates asked for, on a state flow. Each locateCity call cancels the lookup still
 * running, so a slower earlier request cannot overwrite a newer one. A failed lookup still
 * publishes, with the same coordinates and a null city.
 */
package com.calverex.smart.light.scene.plug.location.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.light.scene.api.bean.LightSceneCityBean
import com.calverex.smart.light.scene.api.repository.LightSceneLocationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.AppContextViewModel as BaseViewModel

@HiltViewModel
class LightSceneMapViewModel @Inject constructor(
    application: Application,
    private val locationRepository: LightSceneLocationRepository
) : BaseViewModel(application) {

    /**
     * Null until the first lookup ends. After that, a null third value means the lookup for those
     * coordinates failed.
     */
    private val cityState = MutableStateFlow<Triple<Double, Double, LightSceneCityBean?>?>(null)
    val cityStateFlow: StateFlow<Triple<Double, Double, LightSceneCityBean?>?> = cityState.asStateFlow()

    private var job: Job? = null

    fun locateCity(latitude: Double, longitude: Double) {
        job?.cancel()
        job = viewModelScope.launch {
            try {
                val city = locationRepository.getCity(latitude, longitude)
                cityState.value = Triple(latitude, longitude, city)
            } catch (e: Exception) {
                // CancellationException is an Exception, so without this rethrow a lookup
                // cancelled by a newer call or by the cleared scope would be logged and would
                // publish a null city.
                if (e is CancellationException) throw e
                L.i(TAG, e.message)
                cityState.value = Triple(latitude, longitude, null)
            }
        }
    }

    companion object {
        private const val TAG = "LightSceneLocationMapViewModel"
    }

}
