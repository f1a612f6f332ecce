/*
 * Binds a recommendation section header: the title comes from the item's section info, and an info
 * label shows only when that info exists with showInfo set, sending clicks to the recommend
 * listener.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.recommend.optimize.OnRecommendV2ClickListener

class SectionViewHolder(
    private val binding: SectionBinding,
    private val recommendClickListener: OnRecommendV2ClickListener
) : RecyclerView.ViewHolder(binding.root) {

    companion object

    fun bind(item: RecommendItem) {
        val sectionInfo = item.sectionInfo
        binding.title.text = sectionInfo?.title
        binding.sectionInfo.apply {
            visibility =
                if (sectionInfo != null && sectionInfo.showInfo) View.VISIBLE else View.GONE

            // Reads the visibility assigned just above, so the label text is set only when visible
            // and cleared otherwise.
            text = if (visibility == View.VISIBLE) itemView.context.getString(R.string.Q) else null

            setOnClickListener {
                onSectionClick(item, it)
            }
        }
    }

    private fun onSectionClick(item: RecommendItem, view: View?) {
        // The click listener is installed even when the label is gone, so a missing section info
        // is ignored here.
        val sectionInfo = item.sectionInfo ?: return
        recommendClickListener.onSectionClick(sectionInfo.id, sectionInfo.ruleGenre)
    }
}
