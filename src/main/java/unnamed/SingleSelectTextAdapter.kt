/*
 * Shows a list of text rows, each with a checkbox, from which one item can be chosen. The choice
 * lives in selectedItem, which starts as the value passed in and is matched to rows by value.
 * Binding sets each row to one of three looks: chosen, free to choose, or unavailable. Checking a
 * row changes the choice and rebinds the old and new rows, and the caller reads the result through
 * getSelectedItem.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calverex.security.armed.rule.bean.SelectableTextItemUiBean
import com.calverex.security.protect.business.R
import com.calverex.smart.uispecs.component.CheckBoxWithAnim

class SingleSelectTextAdapter(
    selected: SelectableTextItemUiBean?,
    private val items: List<SelectableTextItemUiBean>
) :
    RecyclerView.Adapter<SingleSelectTextAdapter.ItemViewHolder>() {
    /**
     * Can be null when nothing is chosen. Rows are matched by value, not by object identity.
     */
    private var selectedItem: SelectableTextItemUiBean? = selected

    /**
     * Holds NO_POSITION until the chosen row is bound. After that it is updated only while that
     * row is being bound.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    override fun getItemCount(): Int {
        return items.size
    }

    fun getSelectedItem(): SelectableTextItemUiBean? {
        return selectedItem
    }

    override fun onBindViewHolder(holder: ItemViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val item = items[position]
        with(holder.itemView) {
            // The listener is removed first so the setChecked calls below can't trigger a
            // selection while a recycled view is being bound.
            findViewById<CheckBoxWithAnim>(R.id.e).setOnCheckedChangeListener(null)

            // The chosen row is checked and disabled, so unchecking it can't clear the choice.
            if (selectedItem?.value == item.value) {
                selectedPosition = position

                alpha = 1f
                findViewById<CheckBoxWithAnim>(R.id.e).setChecked(
                    true,
                    true
                )
                findViewById<CheckBoxWithAnim>(R.id.e).isEnabled = false
            } else if (item.selectable) {
                alpha = 1F
                findViewById<CheckBoxWithAnim>(R.id.e).setChecked(
                    false,
                    true
                )
                findViewById<CheckBoxWithAnim>(R.id.e).isEnabled = true
            } else {
                alpha = 0.3F
                findViewById<CheckBoxWithAnim>(R.id.e).setChecked(
                    true,
                    false
                )
                findViewById<CheckBoxWithAnim>(R.id.e).isEnabled = false
            }

            findViewById<TextView>(R.id.U1).text = item.text
            // Only a change to checked acts; unchecking is ignored. The captured item and holder
            // belong to this bind.
            findViewById<CheckBoxWithAnim>(R.id.e).setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    selectedItem = item
                    // This rebinds the previously chosen row so it shows as unchecked, then this
                    // row, which now matches selectedItem and updates selectedPosition.
                    notifyItemChanged(selectedPosition)
                    notifyItemChanged(holder.adapterPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder.createHolder(parent)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            /**
             * Inflates R.layout.h without attaching it, so RecyclerView can add the view itself.
             */
            internal fun createHolder(parent: ViewGroup): ItemViewHolder {
                return ItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.h, parent, false)
                )
            }
        }
    }
}
