/*
 * Binds one ActionItem into the cell view of an ActionItemBinding and forwards clicks on the root
 * view to the listener given at construction. Manual items of type "appPushTrigger" are dimmed and
 * get the attention icon, while all other items get the more-arrow icon at full opacity.
 * RecyclerView reuses holders, so each bind call resets every property it touches.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.model.action.ActionItem
import com.calverex.smart.theme.R as ThemeResR

class AddActionItemViewHolder(
    private val binding: ActionItemBinding,
    private val onActionClickListener: (ActionItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(actionItem: ActionItem) = with(binding.cell) {
        showIcon = true
        showArrow = true

        // Both conditions must hold for the dimmed branch, so a manual item of any other type
        // still takes the else branch.
        if (actionItem.isManual && actionItem.actionType == "appPushTrigger") {
            this.alpha = 0.4f
            setArrowImageWithTint(
                R.drawable.scene_ic_attention,
                ContextCompat.getColor(context, ThemeResR.color.S)
            )

            val dim = resources.getDimensionPixelSize(ThemeResR.dimen.i)
            // The arrow view is looked up by id inside the cell and resized only if it is found; a
            // null result leaves its size as it was.
            findViewById<View>(com.calverex.smart.uicommoncomponents.R.id.cell_arrow)?.apply {
                updateLayoutParams<ViewGroup.LayoutParams> {
                    width = dim
                    height = dim
                }
            }

        } else {
            setArrowImageWithTint(
                R.drawable.scene_ic_more_arrow,
                ContextCompat.getColor(context, ThemeResR.color.S)
            )

            val dim = resources.getDimensionPixelSize(ThemeResR.dimen.h)
            findViewById<View>(com.calverex.smart.uicommoncomponents.R.id.cell_arrow)?.apply {
                updateLayoutParams<ViewGroup.LayoutParams> {
                    width = dim
                    height = dim
                }
            }
            // Alpha is set back to 1 because a recycled holder may still carry 0.4 from a dimmed
            // item it showed earlier.
            this.alpha = 1f
        }

        title = context.getString(actionItem.title)
        setIcon(actionItem.icon)

        // The listener is set again on every bind, so a click reports the item currently bound and
        // not an earlier one.
        binding.root.setOnClickListener {
            onActionClickListener(actionItem)
        }
    }
}
