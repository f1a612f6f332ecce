/*
 * Binds one ConditionItem into a themed list cell. It styles the cell's title and caption views,
 * fills the title, caption and icon from the item's resource ids, and sends debounced taps on the
 * whole row to the callback given at construction.
 */
package unnamed

import android.graphics.Typeface
import android.util.TypedValue

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.scene.model.condition.ConditionItem
import com.calverex.smart.theme.R
import com.calverex.smart.theme.ThingTheme

/**
 * list item of condition card
 */
class ConditionCardHolder(
    private val binding: ConditionBinding,
    private val onConditionClick: (ConditionItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Styling is reapplied on every bind, so a recycled cell always ends up with the same colors,
     * sizes and bold title whatever it showed before.
     */
    fun bind(conditionItem: ConditionItem) {
        binding.conditionCell.run {
            // If the cell returns no title or caption view, that styling step is skipped without
            // error.
            getTitleView()?.run {
                setTextColor(ContextCompat.getColor(binding.conditionCell.context, R.color.title_text_color))
            }
            getTitleView()?.run {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    ThingTheme.getDimen(DimenKey.T5)
                )
            }
            getTitleView()?.setTypeface(null, Typeface.BOLD)
            getCaptionView()?.run {
                setTextColor(ContextCompat.getColor(binding.conditionCell.context, R.color.caption_text_color))
            }
            getCaptionView()?.run {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    ThingTheme.getDimen(DimenKey.T3)
                )
            }
            // Icon and arrow are forced on for every item; no item field controls them.
            showIcon = true
            showArrow = true
            title = context.getString(conditionItem.titleRes)
            setCaption(context.getString(conditionItem.descriptionRes))
            setIcon(conditionItem.iconRes)
        }
        // The click handler is replaced on each bind and captures the current item, so a recycled
        // row reports the item it was last bound to.
        binding.root.clickWithDebounce {
            onConditionClick(conditionItem)
        }
    }
}
