package unnamed

import com.calverex.scene.core.bean.ConditionBase
import com.calverex.scene.core.protocol.builder.IConditionBuilder

/**
 * Builds a ConditionBase for a device's data point: the device, the data point (sub id), the entity type, an operator
 * ("==" when none) and the value, as one expression ["$dp<sub id>", operator, value]; [entityName] names the device's
 * side of the condition in its extra info.
 */
class DeviceConditionBuilder(
    private val entityId: String,
    private val entitySubId: String,
    private val entityType: Int,
    private val operator: String?,
    private val value: Any,
) : IConditionBuilder {
    private var entityName: String? = null

    fun entityName(name: String): DeviceConditionBuilder {
        entityName = name
        return this
    }

    override fun build(): Any {
        val condition = ConditionBase()
        condition.setEntityId(entityId)
        condition.setEntityType(entityType)
        condition.setEntitySubIds(entitySubId)
        condition.setExpr(mutableListOf<Any>(listOf("\$dp$entitySubId", operator ?: "==", value)))
        condition.setCondType(ConditionType.EXPR_MATCH.type)
        condition.setExtraInfo(entityName?.let { mutableMapOf<String, Any>("entityName" to it) })
        return condition
    }
}
