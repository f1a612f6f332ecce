package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.RecommendScene

/** Recommended scenes are the same item when their ids match, the same content when their shown fields match. */
object RecommendSceneDiffCallback : DiffUtil.ItemCallback<RecommendScene>() {
    override fun areItemsTheSame(oldItem: RecommendScene, newItem: RecommendScene): Boolean =
        oldItem.id == newItem.id && oldItem.recommendId == newItem.recommendId

    override fun areContentsTheSame(oldItem: RecommendScene, newItem: RecommendScene): Boolean =
        oldItem.name == newItem.name && oldItem.coverIcon == newItem.coverIcon &&
            oldItem.recommendSource == newItem.recommendSource
}
