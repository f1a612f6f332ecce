package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.condition.SceneCondition

/** A row of the weather condition list: the kind's sub id, its name, and whether it can't be chosen again. */
data class WeatherListData(val id: String, val name: String, val isDisabled: Boolean = false)

object WeatherDiffCallback : DiffUtil.ItemCallback<WeatherListData>() {
    override fun areItemsTheSame(oldItem: WeatherListData, newItem: WeatherListData): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: WeatherListData, newItem: WeatherListData): Boolean = oldItem == newItem
}

/** Whether the conditions already hold a weather condition (entity type 3) of this kind. */
fun isWeatherConditionExist(entitySubId: String, conditions: List<SceneCondition>?): Boolean =
    conditions.orEmpty().any { it.entityType == WEATHER_ENTITY_TYPE && it.entitySubIds == entitySubId }

/** A weather condition's entity type (the condition choices' 3). */
const val WEATHER_ENTITY_TYPE = 3
