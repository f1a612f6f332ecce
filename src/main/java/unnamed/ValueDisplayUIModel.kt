package unnamed

/** An environment reading shown as a value; the builder sets the ability's unit value first. */
data class ValueDisplayUIModel(override val ability: SpaceAbilityUIModel) : EnvirItemUIModel
