package unnamed

data class AbilityMoreEditUIModel(
    var isEdit: Boolean,
    val ability: AbilityUIModel2
) {
    /**
     * Passes ability through deepCopy() instead of sharing the same reference.
     */
    fun copy(): AbilityMoreEditUIModel {
        return AbilityMoreEditUIModel(isEdit, ability.deepCopy())
    }
}
