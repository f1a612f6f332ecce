/*
 * Builds the list of weather types shown when picking a weather condition, together with a flag
 * for each type that is already used in the scene being edited. loadWeatherList collects the
 * weather use case; each result is filtered by genre and emitted, then emitted again with the
 * flags. Flags are worked out only for the trigger genre and only when the edited scene matches
 * with AND, so any other case leaves every flag false. Callers read the result from weatherList.
 */
package com.calverex.smart.scene.condition.weather

import androidx.lifecycle.ViewModel
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_STATUS
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.constant.WeatherType
import com.calverex.smart.scene.model.result.getData
import com.calverex.smart.scene.model.result.successOr
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.LoadEditSceneUseCase
import unnamed.LoadWeatherListUseCase
import unnamed.WeatherListData
import unnamed.isWeatherConditionExist

@HiltViewModel
class WeatherListViewModel @Inject constructor(
    private val loadWeatherListUseCase: LoadWeatherListUseCase,
    private val loadEditSceneUseCase: LoadEditSceneUseCase,
) : ViewModel() {

    /**
     * Mutable backing flow; the Activity reads only the read-only weatherList.
     */
    private val _weatherList = MutableStateFlow<List<WeatherListData>>(emptyList())
    val weatherList: StateFlow<List<WeatherListData>> = _weatherList

    suspend fun loadWeatherList(conditionGenre: Int) {
        loadWeatherListUseCase.execute(Unit).collect { result ->
            // status conditions leave out the sun type
            val weatherList = if (conditionGenre == CONDITION_STYLE_STATUS) {
                // A failed result becomes an empty list, so the screen shows no entries rather
                // than an error.
                result.successOr(emptyList()).filter {
                    it.entitySubId != WeatherType.WEATHER_TYPE_SUN.type
                }
            } else {
                result.successOr(emptyList())
            }
            // The plain list goes out first so rows appear before the edit scene load finishes;
            // the flagged list then replaces it.
            _weatherList.emit(weatherList.map {
                WeatherListData(it.entitySubId, it.entityName)
            })
            if (conditionGenre == CONDITION_STYLE_TRIGGER) {
                loadEditSceneUseCase.execute(Unit).collect { editSceneResult ->
                    editSceneResult.getData()?.let { editSceneModel ->
                        _weatherList.emit(weatherList.map {
                            // Example: the scene is AND-matched and its conditions already include
                            // sub id X, so entry X gets exist true and tapping it only shows a
                            // toast; with any other match type X stays false.
                            val exist = if (ConditionMatch.getByValue(editSceneModel.matchType)
                                == ConditionMatch.MATCH_TYPE_AND
                            ) {
                                isWeatherConditionExist(
                                    entitySubId = it.entitySubId,
                                    conditions = editSceneModel.conditions
                                )
                            } else {
                                false
                            }
                            WeatherListData(it.entitySubId, it.entityName, exist)
                        })
                    }
                }
            } else {
                // Other genres never block a type, so every entry is re-emitted with false.
                _weatherList.emit(weatherList.map {
                    WeatherListData(it.entitySubId, it.entityName, false)
                })
            }
        }
    }
}
