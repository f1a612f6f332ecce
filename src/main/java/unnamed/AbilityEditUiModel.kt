package unnamed

/**
 * One ability of the space's edit list: edited in a field (isEdit) or shown as a read-only summary.
 * Nothing creates it yet: no file holds the edit list that shows CustomFieldViewHolder.
 */
class AbilityEditUiModel(val ability: SpaceAbilityUIModel, val isEdit: Boolean)
