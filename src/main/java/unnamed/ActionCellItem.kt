package unnamed

import android.os.Bundle

/**
 * A row that opens something: its key tells the page what, its route params carry the data.
 */
class ActionCellItem(val key: String) : BaseCellItem() {
    var routeParams: Bundle? = null
    var isRole = false
    var isEditMode = false
}
