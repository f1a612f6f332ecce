package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.recommend.optimize.OnRecommendV2ClickListener
import com.calverex.smart.widget.ThingImageView

/** A recommended tap-to-run scene's card: its cover and name; a tap opens it as a card of the scene kind. */
class ManualViewHolder(
    private val binding: ManualBinding,
    private val clickListener: OnRecommendV2ClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: RecommendItem) {
        val scene = item.manualData ?: return
        binding.titleView.text = scene.name
        binding.horizontalContainer.removeAllViews()
        scene.coverIcon?.let { cover ->
            binding.horizontalContainer.addView(ThingImageView(itemView.context).apply { setImageURI(android.net.Uri.parse(cover)) })
        }
        itemView.setOnClickListener { clickListener.onCardClick(scene.recommendId, SceneRuleGenre.SCENE.genre, false) }
    }
}
