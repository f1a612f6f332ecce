/*
 * Lists recommended scenes in a RecyclerView, diffing items with RecommendSceneDiffCallback and
 * passing dislike and detail callbacks to each holder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.RecommendScene

class RecommendSceneAdapter(
    private val unlikeCallback: ((Long) -> Unit)? = null,
    private val newDislikeCallback: ((String, String) -> Unit)? = null,
    private val launchDetailCallback: (RecommendScene) -> Unit
) : ListAdapter<RecommendScene, RecyclerView.ViewHolder>(RecommendSceneDiffCallback) {
    /**
     * Every item uses the same view type; each holder gets the callbacks, including null ones.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            SceneRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DashboardRecommendViewHolder(
            binding,
            unlikeCallback,
            newDislikeCallback,
            launchDetailCallback
        )
    }

    /**
     * The cast below holds because onCreateViewHolder creates only DashboardRecommendViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recommend = getItem(position)
        L.i(
            "DashboardRecommendAdapter",
            "onBindViewHolder, pos: $position, holder: $holder, recommend.name: ${recommend.name}"
        )
        (holder as DashboardRecommendViewHolder).bind(recommend)
    }
}
