package unnamed

/** A group ability whose children are run in its place. */
fun AbilityUIModel2.isValid(): Boolean = group && !childrenAbilities.isNullOrEmpty()
