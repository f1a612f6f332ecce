/*
 * Builds a ConditionBase for a weather condition on one city. The constructor records the city id
 * and name, the entity type, the weather type's string as the sub id, an operator and the chosen
 * value; build turns these into one expression plus extra info. Types listed in
 * WeatherType.valueTypeArray get an integer comparison, and all other types get a string match.
 * Extra info carries the city name, plus temperature settings or the wind speed unit where they
 * apply.
 */
package unnamed

import com.calverex.scene.core.bean.ConditionBase
import com.calverex.scene.core.protocol.builder.IConditionBuilder
import com.calverex.smart.scene.model.constant.WeatherType

class WeatherConditionBuilder() : IConditionBuilder {
    companion object Companion {
    }

    private var conditionType = ConditionType.EXPR_MATCH
    private var entityId: String = ""
    private var cityName: String = ""
    private var entityType: Int = 3
    private var entitySubIds: String = ""
    private var subCondition: ExpressionBase? = null
    private var extraInfo: Map<String, Any>? = null
    private var operator: String? = null
    private var chooseValue: Any? = null
    private var tempValueMap: Map<String, Int>? = null
    private var tempUnit: String? = null
    private var tempValue: Int? = null
    private var tempSelector: String? = null
    private var windSpeedUnit: String? = null

    constructor(
        cityId: String, 
        cityName: String, 
        entityType: Int, 
        weatherType: WeatherType, 
        operator: String?, 
        chooseValue: Any
    ) : this() {
        this.entityId = cityId
        this.cityName = cityName
        this.entityType = entityType
        this.entitySubIds = weatherType.type
        this.operator = operator
        this.chooseValue = chooseValue
    }

    /**
     * Returns the builder so calls can be chained; the unit only affects the extra info of wind
     * conditions.
     */
    fun setWindSpeedUnit(windSpeedUnit: String): WeatherConditionBuilder {
        this.windSpeedUnit = windSpeedUnit
        return this
    }

    override fun build(): Any {
        val entityCondition = ConditionBase()
        entityCondition.setEntityId(entityId)
        entityCondition.setEntityType(entityType)
        entityCondition.setEntitySubIds(entitySubIds)

        // The sub id is mapped back to a WeatherType. An unrecognised string gives null, which
        // makes the expression list null and, unless extraInfo is set, the extra info null too.
        val weatherType = WeatherType.getByType(entitySubIds)
        val expressions = when {
            // A non-null subCondition takes precedence over the recorded operator and value.
            subCondition != null -> mutableListOf<Any>(subCondition!!.toExpression())
            weatherType != null -> {
                // chooseValue must be an Int for listed types and a String otherwise; any other
                // type throws ClassCastException here. A missing operator becomes "==", so a
                // listed type with value 5 and no operator compares "== 5".
                if (WeatherType.valueTypeArray.contains(weatherType)) {
                    mutableListOf<Any>(
                        IntExpressionFactory
                            .create(entitySubIds, operator ?: "==", chooseValue as Int)
                            .toExpression()
                    )
                } else {
                    mutableListOf<Any>(
                        StringExpressionFactory
                            .create(entitySubIds, chooseValue as String)
                            .toExpression()
                    )
                }
            }
            else -> null
        }
        entityCondition.setExpr(expressions)
        entityCondition.setCondType(conditionType.type)
        // A non-empty extraInfo is used as is. Otherwise, temperature uses an empty selector and
        // an empty map when those are unset, wind uses "" when setWindSpeedUnit was never called,
        // and other known types carry only the city name.
        entityCondition.setExtraInfo(extraInfo?.takeIf { it.isNotEmpty() } ?: when(weatherType) {
            null -> null
            WeatherType.WEATHER_TYPE_TEMP -> TempUnitParams(
                tempSelector ?: "",
                tempValueMap ?: mutableMapOf<String, Int>(),
                tempUnit, tempValue, cityName
            ).toMap()
            WeatherType.WEATHER_TYPE_WIND -> WindSpeedParams(cityName, windSpeedUnit ?: "").toMap()
            else -> DefaultParams(cityName).toMap()
        })
        return entityCondition
    }
}
