package unnamed

/** An environment reading shown by its enum value's sub-item (icon and text). */
data class EnumDisplayUIModel(override val ability: SpaceAbilityUIModel) : EnvirItemUIModel
