/*
 * Fills one recommendation card row from an AigcComprehensiveUiItemData and sends its two kinds of
 * tap to an OnAIGCClickListener. When aigcNormalData is null, bind touches no view. Position and
 * size decide only whether the divider shows. The click handlers read the live adapter position
 * when tapped.
 */
package unnamed

import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.recommend.R
import com.calverex.smart.scene.recommend.aigc.OnAIGCClickListener

/**
 * AI推荐卡片Item视图ViewHolder
 */
class AigcItemViewHolder(
    private val binding: AigcItemBinding,
    private val clickListener: OnAIGCClickListener
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(position: Int, size: Int, uiData: AigcComprehensiveUiItemData) {
        val data = uiData.aigcNormalData
        data?.let {
            val imageUri = data.sceneIconUrl
            // imageUrl takes priority over imageResId. If both are null, the image is cleared.
            if (imageUri != null) {
                binding.image.setImageURI(imageUri)
            } else {
                data.iconResId?.let {
                    binding.image.setActualImageResource(it)
                } ?: binding.image.setImageURI(null as String?)
            }
            binding.titleView.text = data.sceneName
            binding.countView.text = "${data.hotCount}"
            binding.descView.text = data.sceneTag
            // Each count follows its string-resource label directly, and three spaces separate the
            // pairs, so labels "A" and "B" with counts 12 and 5 give "A12   B5".
            binding.valueView.text =
                "${binding.root.context.getString(R.string.primary_value_label)}${data.viewCount}" +
                        "   ${binding.root.context.getString(R.string.secondary_value_label)}${data.userCount}"
            // Only the last row hides the divider; with size 5, position 4 hides it and positions
            // 0 to 3 show it.
            binding.dividerView.isGone = position == size - 1
            binding.actionButton.setOnClickListener {
                // The current adapter position is read at click time and passed to the listener with the item.
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) clickListener.onAddClick(pos, uiData)
            }
            // A tap on the whole row goes to onItemClick, and a tap on the action button goes to
            // onAddClick; each skips the call at NO_POSITION.
            binding.root.setOnClickListener {
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) clickListener.onItemClick(pos, uiData)
            }
        }
    }
}
