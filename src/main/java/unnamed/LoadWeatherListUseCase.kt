package unnamed

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.result.Result
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A weather condition kind the cloud offers: its sub id, its name, and (a kind matched by option) its options' sub ids and names. */
data class WeatherConditionItem(val entitySubId: String, val entityName: String, val options: List<Pair<String, String>> = emptyList())

/** The weather condition kinds the cloud offers (thing.m.linkage.weather.list, named from this use case). */
class LoadWeatherListUseCase @Inject constructor(
    @IoDispatcher dispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, List<WeatherConditionItem>>(dispatcher) {
    override fun createFlow(parameters: Unit): Flow<Result<List<WeatherConditionItem>>> = flow {
        val response = Business().syncRequest(ApiParams(API_WEATHER_LIST, "1.0"))
        if (!response.isSuccess) {
            emit(Result.Error(IllegalStateException("${response.errorCode}: ${response.errorMsg}")))
            return@flow
        }
        val list = JSON.parseArray(response.result ?: "[]")
        emit(Result.Success((0 until list.size).map {
            val item = list.getJSONObject(it)
            val options = item.getJSONArray("options")
            WeatherConditionItem(item.getString("entitySubId"), item.getString("entityName"), (0 until (options?.size ?: 0)).map { i ->
                options.getJSONObject(i).let { option -> option.getString("subType") to option.getString("name") }
            })
        }))
    }

    private companion object {
        const val API_WEATHER_LIST = "thing.m.linkage.weather.list"
    }
}
