package unnamed

import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow

/**
 * The reset page's list of the category's ways of pairing, dropped down from its switch: the way picked
 * is told to the select listener by its position.
 */
class LinkModePopupAdapter(
    private val context: Context,
    private val items: List<LinkModeItem>,
    private var selected: Int
) {
    private var listener: ((Int) -> Unit)? = null

    fun setOnSelectListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun showPopup(anchor: View) {
        val popup = ListPopupWindow(context)
        popup.setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, items.map { it.title }))
        popup.anchorView = anchor
        popup.isModal = true
        popup.setOnItemClickListener { _, _, position, _ ->
            popup.dismiss()
            selected = position
            listener?.invoke(position)
        }
        popup.show()
        popup.listView?.choiceMode = android.widget.AbsListView.CHOICE_MODE_SINGLE
        popup.listView?.setItemChecked(selected, true)
    }
}
