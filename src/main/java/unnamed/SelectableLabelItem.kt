/*
 * Holds a label with an optional title and a selection flag on top of BaseInfoItem.
 */
package unnamed

class SelectableLabelItem : BaseInfoItem(){
    var selected = false
    var title: String? = null
    var label: String = ""
}
