package unnamed

import android.app.Activity
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.recommend.optimize.SceneHomePageExtImpl

/** On a phone: when the list's width changes, the recommendations' span count is worked out again and the list laid out. */
class SceneListGlobalLayoutListener(
    private val activity: Activity,
    private val recyclerView: RecyclerView,
    private val sceneHomePageExtImpl: SceneHomePageExtImpl
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val spanCount = SceneDimens.getRecommendSpanCount(activity, false, recyclerView.width)
        if (spanCount != sceneHomePageExtImpl.spanCount && !recyclerView.isInLayout) {
            sceneHomePageExtImpl.spanCount = spanCount
            recyclerView.requestLayout()
        }
    }
}
