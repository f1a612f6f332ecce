package unnamed

/** A group ability whose children are run in its place. */
fun SpaceAbilityUIModel.isValid(): Boolean = group && !childrenAbilities.isNullOrEmpty()
