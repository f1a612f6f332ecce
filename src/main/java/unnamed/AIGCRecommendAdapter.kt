/*
 * Shows recommended scenes through ListAdapter, so each submitted list is diffed against the
 * current one and only changed rows are rebound. Each row receives its position and the row count
 * along with its data, and the listener given here.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.calverex.smart.scene.recommend.aigc.OnAIGCClickListener

/** The device recommendation dialog's list: one row a recommended scene. */
class AIGCRecommendAdapter(private val listener: OnAIGCClickListener) :
    ListAdapter<AigcComprehensiveUiItemData, AigcItemViewHolder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AigcItemViewHolder =
        AigcItemViewHolder(AigcItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

    override fun onBindViewHolder(holder: AigcItemViewHolder, position: Int) =
        holder.bind(position, itemCount, getItem(position))

    private object Diff : DiffUtil.ItemCallback<AigcComprehensiveUiItemData>() {
        // Two rows are the same item when their template ids match. Two items that both lack
        // normal data compare as null == null, so they also count as the same.
        override fun areItemsTheSame(oldItem: AigcComprehensiveUiItemData, newItem: AigcComprehensiveUiItemData): Boolean =
            oldItem.aigcNormalData?.templateId == newItem.aigcNormalData?.templateId

        // Content is compared with the item's equals; when it differs, the row is rebound in
        // place.
        override fun areContentsTheSame(oldItem: AigcComprehensiveUiItemData, newItem: AigcComprehensiveUiItemData): Boolean =
            oldItem == newItem
    }
}
