package com.calverex.smart.scene.condition.weather.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.scene.core.bean.ConditionBase
import com.calverex.smart.android.network.Business
import com.calverex.smart.scene.construct.extension.EffectivePeriodViewModel
import com.calverex.smart.scene.model.condition.LocationCity
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.condition.WeatherConditionData
import com.calverex.smart.scene.model.condition.WeatherEnumData
import com.calverex.smart.scene.model.constant.WeatherType
import com.calverex.smart.scene.model.result.successOr
import com.calverex.smart.scene.repository.api.EditSceneRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.LoadWeatherListUseCase
import unnamed.WEATHER_ENTITY_TYPE
import unnamed.WeatherConditionBuilder

/**
 * The weather condition page's state: the city (from a position, through the cloud's city
 * directory, or chosen), the condition being edited (its kind's options, or its comparison), and
 * saving it into the scene being edited, as a new condition or in place of the one at its index.
 */
@HiltViewModel
class WeatherDetailViewModel @Inject constructor(
    private val loadWeatherListUseCase: LoadWeatherListUseCase,
    private val editSceneRepository: EditSceneRepository,
) : ViewModel() {
    private val business = Business()
    private val city = MutableStateFlow<LocationCity?>(null)
    private val weatherData = MutableStateFlow<WeatherConditionData?>(null)

    fun cityFlow(): StateFlow<LocationCity?> = city

    fun weatherDataFlow(): StateFlow<WeatherConditionData?> = weatherData

    /** The city nearest the position (thing.m.dashboard.city.locate); a given name is shown instead of the directory's. */
    fun updateLocation(lon: String, lat: String, forceName: String?) {
        viewModelScope.launch {
            val located = EffectivePeriodViewModel.locateCity(business, lon, lat) ?: return@launch
            city.value = LocationCity().apply {
                cityId = located.getString("cityId")
                this.city = forceName ?: located.getString("city")
            }
        }
    }

    fun updateCity(locationCity: LocationCity?) {
        city.value = locationCity
    }

    /** The temperature condition: a new one, or the one at index of the scene being edited. */
    fun initTempData(index: Int, conditionGenre: Int) = initWeatherData(WeatherType.WEATHER_TYPE_TEMP, index, conditionGenre)

    /** The condition of this kind: a new one (its name from the cloud's kinds), or the one at index of the scene being edited. */
    fun initWeatherData(type: WeatherType, index: Int, conditionGenre: Int) {
        viewModelScope.launch {
            val kind = loadWeatherListUseCase(Unit).first().successOr(emptyList())
                .firstOrNull { it.entitySubId == type.type }
            val name = kind?.entityName ?: type.type
            val existing = editSceneRepository.editScene.value.conditions.getOrNull(index)
                ?.takeIf { it.entityType == WEATHER_ENTITY_TYPE && it.entitySubIds == type.type }
            val item = (existing?.expr?.firstOrNull() as? List<*>)
            existing?.let { condition ->
                city.value = LocationCity().apply {
                    cityId = condition.entityId
                    city = condition.extraInfo?.get("cityName") as? String
                }
            }
            weatherData.value = if (type in WeatherType.valueTypeArray) {
                WeatherConditionData(type.type, name, null, item?.getOrNull(1) as? String ?: "==", (item?.getOrNull(2) as? Number)?.toInt() ?: 0)
            } else {
                WeatherConditionData(type.type, name, kind?.options.orEmpty().map { (subType, optionName) ->
                    WeatherEnumData(subType, optionName, subType == item?.getOrNull(2))
                })
            }
        }
    }

    /** Chooses this option of the condition (one at a time). */
    fun checkEnum(subType: String) {
        val data = weatherData.value ?: return
        weatherData.value = data.copy(enumData = data.enumData?.map { it.copy(checked = it.weatherSubType == subType) })
    }

    /** Sets the comparison of a condition compared by number. */
    fun updateValue(operator: String, value: Int) {
        weatherData.value = weatherData.value?.copy(operator = operator, value = value)
    }

    /** When the home's location was recorded (0: never) and whether it was found outdated. */
    suspend fun getLocationRecord(homeId: Long): Pair<Long, Boolean> = 0L to EffectivePeriodViewModel.homeLocationOutdated()

    fun updatePromptState(outdated: Boolean) = EffectivePeriodViewModel.markHomeLocationOutdated(outdated)

    /** The user goes on without a home location. */
    fun resetPromptState() = EffectivePeriodViewModel.markHomeLocationOutdated(false)

    /** Puts the condition, on the chosen city, into the scene being edited (index < 0: a new condition). */
    fun saveCondition(index: Int, type: WeatherType, conditionGenre: Int) {
        val data = weatherData.value ?: return
        val location = city.value ?: return
        val cityName = location.city.orEmpty()
        val chosen = data.enumData?.firstOrNull { it.checked }
        val builder = if (type in WeatherType.valueTypeArray) {
            WeatherConditionBuilder(location.cityId.orEmpty(), cityName, WEATHER_ENTITY_TYPE, type, data.operator, data.value)
        } else {
            WeatherConditionBuilder(location.cityId.orEmpty(), cityName, WEATHER_ENTITY_TYPE, type, null, chosen?.weatherSubType.orEmpty())
        }
        val condition = SceneCondition(builder.build() as ConditionBase).apply {
            entityName = data.entityName
            exprDisplay = chosen?.weatherName ?: "${data.operator} ${data.value}"
        }
        if (index < 0) editSceneRepository.addCondition(condition) else editSceneRepository.updateCondition(condition, index)
    }
}
