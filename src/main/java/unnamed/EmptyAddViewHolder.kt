/*
 * Shows the empty-state hint of an add list and, when that state comes from filtering, a reset
 * control that asks the view model to open the filter.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.add.EmptyAddEntryBean

class EmptyAddViewHolder(itemView: View, viewModel: AddEntryViewModel) : RecyclerView.ViewHolder(itemView) {
    private val viewModel: AddEntryViewModel = viewModel

    private val resetView: View = itemView.findViewById(R.id.reset)
    private val hintView: TextView = itemView.findViewById(R.id.hint)

    init {
        // Registered once per holder, so rebinding adds no further listeners.
        resetView.setOnClickListener(::onResetClick)
    }

    private fun onResetClick(view: View) {
        viewModel.openFilter()
    }

    fun bind(data: EmptyAddEntryBean) {
        hintView.setText(data.hint)
        // GONE rather than hidden, so the control takes no space when isFilter is false.
        resetView.visibility = if (data.isFilter) View.VISIBLE else View.GONE
    }
}
