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
     * Used for disabled items and manual app-push triggers. It shows the attention icon at its own
     * size and dims the title, icon and arrow to 40%.
     */
    private fun applyActiveStyle(cell: ThingCommonCell) {
        with(cell) {
            titleView?.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.calverex.smart.theme.R.color.title_text
                )
            )
            titleView?.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                ThingTheme.getDimen(DimenToken.T5)
            )
            titleView?.setTypeface(null, Typeface.BOLD)
            captionView?.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.calverex.smart.theme.R.color.caption_text
                )
            )
            captionView?.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                ThingTheme.getDimen(DimenToken.T3)
            )
            setArrowImageWithTint(
                R.drawable.scene_ic_attention,
                ContextCompat.getColor(
                    context,
                    com.calverex.smart.theme.R.color.arrow_tint
                )
            )
            val arrowSize = resources.getDimensionPixelSize(
                com.calverex.smart.theme.R.dimen.attention_icon_size
            )
            // The cell may lack an arrow view; then resizing is skipped.
            val arrowView = findViewById<View>(com.calverex.smart.uicommoncomponents.R.id.arrowView)
            arrowView?.let {
                val layoutParams = it.layoutParams
                layoutParams.width = arrowSize
                layoutParams.height = arrowSize
                // Reassigned so the new size takes effect through a layout request.
                it.layoutParams = layoutParams
            }
            titleView?.alpha = 0.4f
            cell.iconView?.alpha = 0.4f
            findViewById<View>(com.calverex.smart.uicommoncomponents.R.id.arrowView)?.alpha = 0.4f
        }
    }

    /**
     * Restores full opacity and the more-arrow icon. Recycled holders would otherwise keep the 40%
     * alpha and attention icon from an earlier bind.
     */
    private fun applyInactiveStyle(cell: ThingCommonCell) {
        with(cell) {
            titleView?.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.calverex.smart.theme.R.color.title_text
                )
            )
            titleView?.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                ThingTheme.getDimen(DimenToken.T5)
            )
            titleView?.setTypeface(null, Typeface.BOLD)
            captionView?.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.calverex.smart.theme.R.color.caption_text
                )
            )
            captionView?.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                ThingTheme.getDimen(DimenToken.T3)
            )
            setArrowImageWithTint(
                R.drawable.scene_ic_more_arrow,
                ContextCompat.getColor(
                    context,
                    com.calverex.smart.theme.R.color.arrow_tint
                )
            )
            val arrowSize = resources.getDimensionPixelSize(
                com.calverex.smart.theme.R.dimen.more_arrow_size
            )
            val arrowView = findViewById<View>(com.calverex.smart.uicommoncomponents.R.id.arrowView)
            arrowView?.let {
                val layoutParams = it.layoutParams
                layoutParams.width = arrowSize
                layoutParams.height = arrowSize
                it.layoutParams = layoutParams
            }
            titleView?.alpha = 1f
            iconView?.alpha = 1f
            findViewById<View>(com.calverex.smart.uicommoncomponents.R.id.arrowView)?.alpha = 1f
        }
    }

    fun bind(actionItem: ActionItem) {
        val cell = binding.actionCell
        // 设置不同状态下的文字
        if (actionItem.isManual && actionItem.actionType == "appPushTrigger" ||
            actionItem.disable
        ) {
            applyActiveStyle(cell)
        } else {
            applyInactiveStyle(cell)
        }

        // "clientCommon" items take text and icon from extendItem. A null extendItem sets a null
        // title, caption and icon.
        if (actionItem.actionType == "clientCommon") {
            cell.title = actionItem.extendItem?.title
            cell.caption = actionItem.extendItem?.description
            cell.setIcon(actionItem.extendItem?.iconUrl)
        } else {
            // actionName is a string resource id.
            cell.title = cell.context.getString(actionItem.actionName)
            // actionHintTip is turned into a resource id. When it is null the caption is not
            // reset, so a recycled cell keeps the old text.
            actionItem.actionHintTip?.let {
                cell.caption = cell.context.getString(it.toInt())
            }
            cell.setIcon(actionItem.actionIcon)
        }

        // 点击事件
        ViewClickUtils.setClickListener(binding.root) {
            onActionClickListener(actionItem)
        }
    }
}
