/*
 * bind stores the item, sets its title, tints the row background from the item color and syncs the
 * checkbox's checked state, size and padding. Clicks only send the item id to the view model. The
 * holder never changes its own checkbox on click, so the checked look changes only on the next
 * bind.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.base.R.dimen
import com.calverex.smart.home.adv.R
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.uispecs.component.CheckBoxWithAnim

/**
 * Row for one scene item: a tap on the row or on its checkbox toggles the item's selection in the
 * view model.
 * Compile-only: only SceneManagementAdapter, which nothing creates, makes it.
 */
class SelectableItemViewHolder(
    itemView: View,
    private val viewModel: SceneManagementViewModel
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Null until the first bind, so taps before then are ignored.
     */
    private var boundItem: SceneManagementItem? = null
    private var statusCheckBox: CheckBoxWithAnim? = itemView.findViewById(R.id.status)
    private var titleText: TextView? = itemView.findViewById(R.id.text)

    init {
        itemView.setOnClickListener { view ->
            onItemClick(view)
        }

        statusCheckBox?.setOnClickListener { view ->
            onStatusClick(view)
        }
    }

    private fun onItemClick(view: View) {
        boundItem?.let {
            viewModel.toggleSelection(it.id)
        }
    }

    private fun onStatusClick(view: View) {
        boundItem?.let {
            viewModel.toggleSelection(it.id)
        }
    }

    private fun setViewSelection(view: View, targetViewId: Int, isSelected: Boolean) {
        val checkbox = view.findViewById<CheckBoxWithAnim>(targetViewId)

        // The size and padding change runs only when the checked state differs, so rebinding with
        // the same state skips the extra layout pass. The layout must contain both the status and
        // flCheck views.
        if (checkbox.isChecked != isSelected) {
            checkbox.isChecked = isSelected

            val params = checkbox.layoutParams
            params.width = if (isSelected)
                getAppDimen(dimen.checkbox_size_selected)
            else
                getAppDimen(dimen.checkbox_size_normal)

            params.height = if (isSelected)
                getAppDimen(dimen.checkbox_size_selected)
            else
                getAppDimen(dimen.checkbox_size_normal)

            checkbox.layoutParams = params
            checkbox.requestLayout()

            val flCheck = view.findViewById<View>(R.id.flCheck)
            val padding = if (isSelected)
                getAppDimen(dimen.checkbox_padding_selected)
            else
                getAppDimen(dimen.checkbox_padding_normal)

            flCheck.setPadding(padding, padding, padding, padding)
        }
    }

    fun bind(data: SceneManagementItem) {
        this.boundItem = data

        titleText?.setText(data.name)

        data.color?.let {
            var color = it
            // Example: "FF0000" becomes "#FF0000", and below that becomes "#26FF0000". The input
            // must be six hex digits, or parseColor throws.
            if (!color.startsWith("#")) {
                color = "#$color"
            }

            // The item background is tinted with the item color at low alpha
            val bg = itemView.background
            // Only GradientDrawable backgrounds are tinted. When color is null the background is
            // not reset, so a recycled row keeps the tint of the item it showed before.
            if (bg is GradientDrawable) {
                bg.setColor(Color.parseColor("#26" + color.substring(1)))
            }
        }

        setViewSelection(itemView, R.id.status, data.selected)
    }
}
