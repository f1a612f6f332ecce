/*
 * Holds display fields and a selected flag for one selectable entry. Every field is nullable
 * except selected, which starts false.
 */
package unnamed

class SelectionState : BaseEntity() {
    var title: String? = null
    var name: String? = null
    var desc: String? = null
    var hint: String? = null
    var count: Int? = null
    var selected = false
}
