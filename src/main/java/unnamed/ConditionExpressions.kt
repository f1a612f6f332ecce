package unnamed

/** How a condition's expression matches: by its expression items. */
enum class ConditionType(val type: Int) {
    EXPR_MATCH(1),
}

/** A number comparison of a condition's sub id: ["$subId", operator, value]. */
object IntExpressionFactory {
    fun create(subIds: String, operator: String, value: Int): ExpressionBase = ExpressionBase().apply {
        expressionItems().addAll(listOf("$$subIds", operator, value))
    }
}

/** A match of a condition's sub id with one option: ["$subId", "==", value]. */
object StringExpressionFactory {
    fun create(subIds: String, value: String): ExpressionBase = ExpressionBase().apply {
        expressionItems().addAll(listOf("$$subIds", "==", value))
    }
}

/** A condition's extra info, as a map. */
open class ParamBase {
    private val params: MutableMap<String, Any> = LinkedHashMap()

    fun getParams(): MutableMap<String, Any> = params

    fun toMap(): MutableMap<String, Any> = params
}

/** A wind speed condition's extra info: its city and the unit of its value. */
class WindSpeedParams(cityName: String, windSpeedUnit: String) : ParamBase() {
    init {
        getParams()["cityName"] = cityName
        getParams()["windSpeedUnit"] = windSpeedUnit
    }
}

/** A weather condition's extra info: its city. */
class DefaultParams(cityName: String) : ParamBase() {
    init {
        getParams()["cityName"] = cityName
    }
}
