/*
 * Binds one recommended scene into a RecyclerView row whose visible content comes from a delegate
 * component taken from binding.componentStub at construction. Each bind applies the theme, icon
 * and texts, then rebinds the row click to launchRecommendDetail and the delete click to one of
 * the two dislike callbacks.
 */
package unnamed

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.uibizcomponents.external.R
import com.calverex.smart.uicomponents.scenerecommendtab.api.IThingSceneRecommendTab

class DashboardRecommendViewHolder(
    private val binding: SceneRecommendBinding,
    private val unlikeRecommend: ((Long) -> Unit)?,
    private val newDislikeRecommend: ((String, String) -> Unit)?,
    private val launchRecommendDetail: (RecommendScene) -> Unit

) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Stays null if the stub has no delegate, and then bind sets no icon, text or delete listener.
     */
    private var sceneRecommendTab: IThingSceneRecommendTab? = binding.componentStub.delegate
    private var delegateView: View? = sceneRecommendTab as? View

    /**
     * Only a delegate that is a View is installed back into the stub.
     */
    init {
        (sceneRecommendTab as? View)?.let { binding.componentStub.setDelegateView(it) }
        L.i(TAG, "componentApi == d? ${sceneRecommendTab == binding.root.findViewById<View>(R.id.resIdExternal)}")
    }


    private fun launchSceneDetail(recommendScene: RecommendScene, view: View) {
        launchRecommendDetail(recommendScene)
    }

    private fun handleDislikeClick(recommendScene: RecommendScene, view: View) {
        // The string-keyed callback wins whenever it is set; if the scene lacks recommendId or
        // recommendSource, nothing is sent and unlikeRecommend is not tried.
        if (newDislikeRecommend != null) {
            if (recommendScene.recommendId != null && recommendScene.recommendSource != null) {
                newDislikeRecommend.invoke(recommendScene.recommendId, recommendScene.recommendSource)
            } else {
                L.e("RecommendScene", "RecommendScene{id: ${recommendScene.id}, name:${recommendScene.name}} recommendId or recommendSource is null. scene cloud should fix it.")
            }
        } else {
            unlikeRecommend?.invoke(recommendScene.id)
        }
    }

    fun bind(recommendScene: RecommendScene) {
        delegateView?.let { HomeThemeHelper.themeService()?.applyTheme(it, "home_recommend_tab") }
        recommendScene.coverIcon?.let { sceneRecommendTab?.setSceneIconImageURI(Uri.parse(it)) }
        // The title is a fixed string resource and the scene name goes to the content, and both
        // are set only when name is non-null.
        recommendScene.name?.also {
            sceneRecommendTab?.setSceneTitle(itemView.resources.getString(com.calverex.smart.scene.business.R.string.stringLowerV2))
            sceneRecommendTab?.setSceneContent(it)
        }

        // Listeners are replaced on every bind, so a recycled holder acts on the scene it now
        // shows.
        binding.root.setOnClickListener {
            this.launchSceneDetail(recommendScene, it)
        }

        sceneRecommendTab?.setScenceDeleteOnClickListener {
            this.handleDislikeClick(recommendScene, it)
        }
    }

    companion object {
        private const val TAG = "DashboardRecommendViewHolder"
    }
}
