/*
 * Shows recommendation items of three kinds, section, manual and auto, in a RecyclerView whose
 * list diffing uses RecommendDiffCallback. Each item's itemType.type is its view type;
 * onCreateViewHolder builds the holder with the matching binding, and onBindViewHolder casts the
 * holder back to that class and binds the item. Every holder receives the same clickListener, so
 * clicks on any row reach one listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.recommend.optimize.OnRecommendV2ClickListener

internal class RecommendItemAdapter(
    private val clickListener: OnRecommendV2ClickListener,
) : ListAdapter<RecommendItem, RecyclerView.ViewHolder>(RecommendDiffCallback) {
    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemType.type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        "onBindViewHolder, hold.class: ${holder.javaClass.name}, position: $position"

        val item: RecommendItem = getItem(position)

        // Reads the type again from the item rather than from the holder; a type outside the three
        // cases leaves the holder unbound.
        when (getItemViewType(position)) {
            RecommendItemType.SECTION.type -> {
                // The cast holds because onCreateViewHolder made this holder for the same view
                // type.
                val sectionViewHolder = holder as SectionViewHolder
                sectionViewHolder.bind(item)
            }

            RecommendItemType.MANUAL.type -> {
                (holder as ManualViewHolder).bind(item)
            }

            RecommendItemType.AUTO.type -> {
                val autoViewHolder = (holder as RecommendAutoViewHolder)
                autoViewHolder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        "onCreateViewHolder, parentId: ${parent.id}, viewType: $viewType"

        return when (viewType) {
            RecommendItemType.SECTION.type -> {
                SectionViewHolder(
                    SectionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    clickListener
                )
            }

            RecommendItemType.MANUAL.type -> {
                ManualViewHolder(
                    ManualBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    clickListener
                )
            }

            RecommendItemType.AUTO.type -> {
                RecommendAutoViewHolder(
                    AutoBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    clickListener
                )
            }

            else -> {
                // Unknown view types get a section holder, so creation never fails, though
                // onBindViewHolder will not bind it.
                SectionViewHolder(
                    SectionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    clickListener
                )
            }
        }
    }

    companion object
}
