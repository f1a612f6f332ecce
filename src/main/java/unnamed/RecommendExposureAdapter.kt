package unnamed

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.uicomponents.scenerecommendtab.api.IThingSceneRecommendTab

/**
 * The recommended scenes' cards. A tap hands on the list, the scene, its position and its place in the
 * list (the sort reported); with onTaskExecuteClick given (a list of the user's collected recommendations),
 * a tap runs that instead.
 */
class RecommendExposureAdapter(
    private val onTaskExecuteClick: ((RecommendScene, Int) -> Unit)? = null,
    private val onClick: ((RecyclerView?, RecommendScene, Int, Int) -> Unit)? = null,
) : ListAdapter<RecommendScene, RecyclerView.ViewHolder>(RecommendSceneDiffCallback) {
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RecommendListViewHolder(SceneRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val scene = getItem(position)
        (holder as RecommendListViewHolder).bind(scene) {
            val pos = holder.bindingAdapterPosition
            if (onTaskExecuteClick != null) onTaskExecuteClick.invoke(scene, pos)
            else onClick?.invoke(recyclerView, scene, holder.absoluteAdapterPosition, pos)
        }
    }
}

/** A recommended scene's card: its cover and name; no delete in these lists. */
class RecommendListViewHolder(binding: SceneRecommendBinding) : RecyclerView.ViewHolder(binding.root) {
    private val tab: IThingSceneRecommendTab? = binding.componentStub.delegate

    init {
        (tab as? View)?.let { binding.componentStub.setDelegateView(it) }
    }

    fun bind(scene: RecommendScene, onClick: (View) -> Unit) {
        scene.coverIcon?.let { tab?.setSceneIconImageURI(Uri.parse(it)) }
        tab?.setSceneTitle(scene.name ?: "")
        itemView.setOnClickListener(onClick)
    }
}
