/*
 * Pairs an edit flag with an ability; copy() deep-copies the ability.
 */
package unnamed

data class AbilityMoreEditUIModel(
    var isEdit: Boolean,
    val ability: SpaceAbilityUIModel
) {
    fun copy(): AbilityMoreEditUIModel {
        return AbilityMoreEditUIModel(isEdit, ability.deepCopy())
    }
}
