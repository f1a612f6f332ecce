/*
 * Shows a list of text items as a single-choice picker in a RecyclerView. The current choice is
 * matched by value, not by object identity. Tapping a selectable item that is not already chosen
 * makes it the choice and rebinds every row. getSelectedItem reports the choice back to the
 * caller.
 */
package unnamed

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.armed.rule.bean.SelectableTextItemUiBean
import com.calverex.security.protect.business.R

class SelectableTextAdapter(
    selected: SelectableTextItemUiBean?, data: List<SelectableTextItemUiBean>
) : RecyclerView.Adapter<SelectableTextAdapter.SelectableTextViewHolder>() {

    companion object {
        private fun onItemClick(
            item: SelectableTextItemUiBean, adapter: SelectableTextAdapter, view: View
        ) {
            // Taps are ignored on non-selectable items and on the row already chosen. For example,
            // with selected value 2, tapping value 2 returns at once, while tapping a selectable
            // value 3 selects it.
            if (!item.selectable || item.value == adapter.selectedItem?.value) {
                return
            }

            adapter.selectedItem = item
            // Rebinding every row is what moves the bold style from the old choice to the new one,
            // since both rows change.
            adapter.notifyDataSetChanged()
        }
    }

    private val items = data
    private var selectedItem = selected
    override fun getItemCount(): Int = items.size

    fun getSelectedItem(): SelectableTextItemUiBean? = selectedItem

    override fun onBindViewHolder(holder: SelectableTextViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.U1).text = item.text
        // This check runs before the selectable check, so an item whose value matches the choice
        // is drawn bold and at full alpha even when it is not selectable.
        if (item.value == selectedItem?.value) {
            view.findViewById<TextView>(R.id.U1).isEnabled = true
            view.findViewById<TextView>(R.id.U1).alpha = 1f
            view.findViewById<TextView>(R.id.U1).typeface =
                Typeface.defaultFromStyle(Typeface.BOLD)
        } else if (item.selectable) {
            view.findViewById<TextView>(R.id.U1).isEnabled = false
            view.findViewById<TextView>(R.id.U1).alpha = 1f
            view.findViewById<TextView>(R.id.U1).typeface =
                Typeface.defaultFromStyle(Typeface.NORMAL)
        } else {
            view.findViewById<TextView>(R.id.U1).isEnabled = false
            // Non-selectable rows are dimmed to 40% alpha; selectable rows that are not chosen
            // keep full alpha and differ from the choice only by weight and enabled state.
            view.findViewById<TextView>(R.id.U1).alpha = 0.4f
            view.findViewById<TextView>(R.id.U1).typeface =
                Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        // The listener is set again on every bind so a recycled view always acts on the item it
        // currently shows.
        view.setOnClickListener {
            onItemClick(item, adapter = this, view = it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableTextViewHolder =
        SelectableTextViewHolder.ViewHolderFactory.create(parent)

    class SelectableTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object ViewHolderFactory {
            fun create(parent: ViewGroup): SelectableTextViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.i, parent, false)
                return SelectableTextViewHolder(view)
            }
        }
    }
}
