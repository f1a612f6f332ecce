/*
 * Binds one action item into a recycled list row. bind picks one of two looks for the cell, fills
 * title, caption and icon from either the item's extendItem or its resource ids, and hands taps to
 * the listener given at construction. The two style methods set the same text colours, sizes and
 * bold title. They differ only in the trailing icon, its size dimen and the alpha of title, icon
 * and arrow.
 */
package unnamed

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.model.action.ActionItem
import com.calverex.smart.widget.common.cell.ThingCommonCell
import com.calverex.smart.theme.ThingTheme

class ActionItemViewHolder(
    private val binding: ActionItemBinding,
    private val onActionClickListener: (ActionItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Dimmed look: the attention icon sized by dimen i, with title, icon and arrow at 40% opacity.
     * It sets every property the other style sets, so whichever style ran earlier on a recycled
     * row is fully overwritten.
     */
    private fun applyActiveStyle(cell: ThingCommonCell) {
        with(cell) {
            getTitleView()?.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.calverex.smart.theme.R.color.text_title
                )
            )
            getTitleView()?.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                ThingTheme.getDimen(DimenToken.T5)
            )
            getTitleView()?.setTypeface(null, Typeface.BOLD)
            getCaptionView()?.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.calverex.smart.theme.R.color.caption_text_color
                )
            )
            getCaptionView()?.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                ThingTheme.getDimen(DimenToken.T3)
            )
            setArrowImageWithTint(
                R.drawable.scene_ic_attention,
                ContextCompat.getColor(
                    context,
                    com.calverex.smart.theme.R.color.S
                )
            )
            val arrowSize = resources.getDimensionPixelSize(
                com.calverex.smart.theme.R.dimen.i
            )
            val arrowView = findViewById<View>(com.calverex.smart.uicommoncomponents.R.id.cell_arrow)
            arrowView?.let {
                // The params are assigned back because setLayoutParams is what requests a new
                // layout; changing width and height in place alone would not.
                val layoutParams = it.layoutParams
                layoutParams.width = arrowSize
                layoutParams.height = arrowSize
                it.layoutParams = layoutParams
            }
            getTitleView()?.alpha = 0.4f
            cell.getIconView()?.alpha = 0.4f
            findViewById<View>(com.calverex.smart.uicommoncomponents.R.id.cell_arrow)?.alpha = 0.4f
        }
    }

    /**
     * Normal look: the more-arrow icon sized by dimen h, at full opacity. This also undoes the 0.4
     * alpha that an earlier dimmed bind left on this recycled row.
     */
    private fun applyInactiveStyle(cell: ThingCommonCell) {
        with(cell) {
            getTitleView()?.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.calverex.smart.theme.R.color.text_title
                )
            )
            getTitleView()?.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                ThingTheme.getDimen(DimenToken.T5)
            )
            getTitleView()?.setTypeface(null, Typeface.BOLD)
            getCaptionView()?.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.calverex.smart.theme.R.color.caption_text_color
                )
            )
            getCaptionView()?.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                ThingTheme.getDimen(DimenToken.T3)
            )
            setArrowImageWithTint(
                R.drawable.scene_ic_more_arrow,
                ContextCompat.getColor(
                    context,
                    com.calverex.smart.theme.R.color.S
                )
            )
            val arrowSize = resources.getDimensionPixelSize(
                com.calverex.smart.theme.R.dimen.h
            )
            val arrowView = findViewById<View>(com.calverex.smart.uicommoncomponents.R.id.cell_arrow)
            arrowView?.let {
                val layoutParams = it.layoutParams
                layoutParams.width = arrowSize
                layoutParams.height = arrowSize
                it.layoutParams = layoutParams
            }
            getTitleView()?.alpha = 1f
            getIconView()?.alpha = 1f
            findViewById<View>(com.calverex.smart.uicommoncomponents.R.id.cell_arrow)?.alpha = 1f
        }
    }

    fun bind(actionItem: ActionItem) {
        val cell = binding.cell
        // 设置不同状态下的文字
        if (actionItem.isManual && actionItem.actionType == "appPushTrigger" ||
            actionItem.disable
        ) {
            // && binds tighter than ||, so the dimmed style applies to a manual appPushTrigger
            // item or to any disabled item. For example, isManual false with disable true still
            // gives the dimmed style.
            applyActiveStyle(cell)
        } else {
            applyInactiveStyle(cell)
        }

        // clientCommon items take text and icon from extendItem; when it is null, title, caption
        // and icon all receive null.
        if (actionItem.actionType == "clientCommon") {
            cell.title = actionItem.extendItem?.title
            cell.caption = actionItem.extendItem?.description
            cell.setIcon(actionItem.extendItem?.iconUrl)
        } else {
            // The title is a string resource id.
            cell.title = cell.context.getString(actionItem.title)
            // actionHintTip is turned into a resource id. When it is null the caption is
            // cleared.
            cell.caption = actionItem.actionHintTip?.let {
                // actionHintTip must hold a numeric string, since toInt throws
                // NumberFormatException otherwise, and the number must be a valid string resource
                // for getString.
                cell.context.getString(it.toInt())
            }
            cell.setIcon(actionItem.icon)
        }

        // 点击事件
        binding.root.clickWithDebounce {
            // Passes the actionItem from this bind call.
            onActionClickListener(actionItem)
        }
    }
}
