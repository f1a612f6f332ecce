/*
 * Holds the data for one scene on a large space card. It implements Serializable, and its value
 * equality is written out by hand over all six fields.
 */
package unnamed

import java.io.Serializable

class SpaceLargeCardSceneUiModel(
    val id: String?,
    val name: String?,
    private val code: String?,
    private val displayColor: String?,
    val displayIcon: String?,
    val background: String?
) : Serializable {
    /**
     * Also compares the private fields code and displayColor, so two models that differ only in
     * those are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpaceLargeCardSceneUiModel) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (code != other.code) return false
        if (displayColor != other.displayColor) return false
        if (displayIcon != other.displayIcon) return false
        if (background != other.background) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the fields in declaration order with multiplier 31, counting null as 0, over
        // the same six fields that equals compares.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (displayColor?.hashCode() ?: 0)
        result = 31 * result + (displayIcon?.hashCode() ?: 0)
        result = 31 * result + (background?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SpaceLargeCardSceneUIModel(id=$id, name=$name, code=$code, displayColor=$displayColor, displayIcon=$displayIcon, background=$background)"
    }
}
