/*
 * Equality checks for list items: DiffItem compares view type, content and payload, or item ids
 * alone, while FamilyItemBean compares by id() only.
 */
package unnamed

/**
 * Equality helpers for list items
 */

fun DiffItem.areContentsTheSame(newItem: DiffItem) = viewType() == newItem.viewType()
        && content() == newItem.content()
        && payload() == newItem.payload()

fun FamilyItemBean.areItemsTheSame(newItem: FamilyItemBean) = id() == newItem.id()

fun DiffItem.areItemIdsEqual(newItem: DiffItem): Boolean {
    return itemId() == newItem.itemId()
}

fun FamilyItemBean.areKeysEqual(newItem: FamilyItemBean): Boolean {
    return id() == newItem.id()
}
