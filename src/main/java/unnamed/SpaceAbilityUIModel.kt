/*
 * Serializable UI model for one ability, which may hold nested child abilities of the same type.
 * The accessor functions return fields directly: id and instanceId both return instanceId, and
 * displayText returns the unit value. deepCopy gives a copy whose lists and nested beans are
 * separate from the original's, so changing one does not affect the other.
 */
package unnamed

import com.calverex.smart.space.api.bean.DataTypeSpec
import com.calverex.smart.space.api.bean.Mappings
import com.calverex.smart.space.api.bean.ViewData
import java.io.Serializable

data class SpaceAbilityUIModel (
    val abilityCategory: String?,
    val abilityCode: String?,
    val abilityName: String?,
    var abilityValue: Any?,
    var abilityUnitValue: String?,
    val children: List<String>?,
    var childrenAbilities: List<SpaceAbilityUIModel>?,
    val dataTypeSpec: DataTypeSpec?,
    val defaultValue: String?,
    val implementationMethod: Int?,
    val devId: String?,
    val dpId: Int?,
    val group: Boolean,
    val instanceId: String?,
    val mappings: Mappings?,
    val viewData: ViewData?,
    ) : Serializable {


    fun viewData(): ViewData? = viewData

    fun instanceId(): String? = instanceId

    /** The ability's id: its instance id. */
    fun id(): String? = instanceId

    fun value(): Any? = abilityValue

    fun dataTypeSpec(): DataTypeSpec? = dataTypeSpec

    /** The value as shown, with its unit. */
    fun displayText(): String? = abilityUnitValue

    /**
     * Each child ability is copied recursively, and the list holding them is copied too. The
     * dataTypeSpec copy is cast back with as?, so it becomes null if its deepCopy returns another
     * type. abilityValue and the String fields are shared by reference, as with any data-class
     * copy.
     */
    fun deepCopy(): SpaceAbilityUIModel{
        return copy(
            children = children?.toList(),
            childrenAbilities = childrenAbilities?.map { it.deepCopy() } ?.toMutableList(),
            dataTypeSpec = dataTypeSpec?.deepCopy() as? DataTypeSpec,
            mappings = mappings?.deepCopy(),
            viewData = viewData?.deepCopy(),
        )
    }

    override fun toString(): String {
        return "AbilityUIModel(abilityCategory=$abilityCategory, abilityCode=$abilityCode, abilityName=$abilityName, abilityValue=$abilityValue abilityUnitValue=$abilityUnitValue, children=$children, childrenAbilities=$childrenAbilities, dataTypeSpec=$dataTypeSpec, defaultValue=$defaultValue, implementationMethod=$implementationMethod, devId=$devId, dpId=$dpId, group=$group, instanceId=$instanceId, mappings=$mappings, viewData=$viewData)"
    }

}
