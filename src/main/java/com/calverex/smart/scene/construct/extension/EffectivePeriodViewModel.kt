package com.calverex.smart.scene.construct.extension

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.scene.model.condition.LocationCity
import com.calverex.smart.scene.model.edit.PreCondition
import com.calverex.smart.scene.model.edit.PreConditionExpr
import com.calverex.smart.scene.model.result.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The effective period page's state: the precondition being edited (every day, all day, until the
 * page sets it) and the city of a position, from the cloud's city directory.
 */
@HiltViewModel
class EffectivePeriodViewModel @Inject constructor() : ViewModel() {
    private val business = Business()
    private val state = MutableStateFlow(PreCondition().apply { expr = PreConditionExpr() })

    val preCondition: StateFlow<PreCondition> = state

    fun setPreCondition(preCondition: PreCondition) {
        if (preCondition.expr == null) preCondition.expr = PreConditionExpr()
        state.value = preCondition
    }

    /** Changes the given parts of the period; a null value keeps the current one. */
    fun updateExpr(
        loops: String? = null,
        timeInterval: String? = null,
        start: String? = null,
        end: String? = null,
        cityId: String? = null,
        cityName: String? = null,
    ) {
        val old = state.value.expr ?: PreConditionExpr()
        val expr = PreConditionExpr().apply {
            this.loops = loops ?: old.loops
            this.timeInterval = timeInterval ?: old.timeInterval
            this.start = start ?: old.start
            this.end = end ?: old.end
            this.timeZoneId = old.timeZoneId
            this.cityId = cityId ?: old.cityId
            this.cityName = cityName ?: old.cityName
        }
        state.value = PreCondition().apply { this.expr = expr }
    }

    /** The city nearest the position (thing.m.dashboard.city.locate) becomes the period's city; a given name is shown instead of the directory's. */
    fun updateLocation(lon: String, lat: String, cityName: String?) {
        viewModelScope.launch {
            val city = locateCity(business, lon, lat) ?: return@launch
            updateExpr(cityId = city.getString("cityId"), cityName = cityName ?: city.getString("city"))
        }
    }

    /** The cloud's city directory is asked by position only (its ids are not numbers), so a city by number id is not found. */
    suspend fun getCityById(cityId: Long): Result<LocationCity?> =
        Result.Error(IllegalArgumentException("no city $cityId in the city directory"))

    /**
     * When the home's location was set (0: never) and whether it was found outdated. The page asks
     * only for a home without coordinates, whose location was never set.
     */
    suspend fun getHomeLocationInfo(homeId: Long): Pair<Long, Boolean> = 0L to homeLocationOutdated()

    fun setHomeLocationOutdated(outdated: Boolean) = markHomeLocationOutdated(outdated)

    /** The user goes on without a home location: the page locates the phone instead. */
    fun skipHomeLocation() = markHomeLocationOutdated(false)

    companion object {
        private const val API_CITY_LOCATE = "thing.m.dashboard.city.locate"
        private const val KEY_OUTDATED = "scene_home_location_outdated"

        /** Whether the home's location was found outdated (the weather condition page asks the same). */
        fun homeLocationOutdated() = PreferencesUtil.getBoolean(KEY_OUTDATED, false)

        fun markHomeLocationOutdated(outdated: Boolean) = PreferencesUtil.set(KEY_OUTDATED, outdated)

        /** The city nearest the position (the weather condition page asks the same), or null when refused. */
        suspend fun locateCity(business: Business, lon: String, lat: String) = withContext(Dispatchers.IO) {
            val params = ApiParams(API_CITY_LOCATE, "1.0").apply {
                putPostData("lon", lon.toDouble())
                putPostData("lat", lat.toDouble())
            }
            val response = business.syncRequest(params)
            if (response.isSuccess) JSON.parseObject(response.result ?: "{}") else null
        }
    }
}
