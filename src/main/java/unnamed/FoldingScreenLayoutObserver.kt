/*
 * Keeps the recommendation list's span count in step with the safe screen width reported through
 * ISafeSizeScreenOnChangeListener. A size change computes a candidate count from the second
 * array's first value. When that count differs from the one held by sceneHomePageExtImpl, the
 * width is stored and an update is posted to the main thread 100 ms later. The update recomputes
 * the count from the stored width, writes it back and requests a relayout, retrying while the
 * RecyclerView is still laying out.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.calverex.basic.ISafeSizeScreenOnChangeListener
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.recommend.optimize.SceneHomePageExtImpl

class FoldingScreenLayoutObserver(
    private val activity: Activity,
    private val recyclerView: RecyclerView,
    private val sceneHomePageExtImpl: SceneHomePageExtImpl

) : ISafeSizeScreenOnChangeListener {

    /**
     * Created on first use and bound to the main looper, so every update runs on the UI thread
     * that owns the RecyclerView.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Width read by updateSpanCount; it must be set before scheduleUpdate is called and stays 0
     * until the first event that changes the count.
     */
    private var width = 0

    private val updateRunnable = Runnable {
        updateSpanCount()
    }

    private fun updateSpanCount() {
        // The span count is not changed in the middle of a layout pass; the check repeats every
        // 100 ms until the pass has ended.
        if (recyclerView.isInLayout) {
            L.e("FoldingScreenLayoutRecommendObserver", "still in layout, schedule next update")

            scheduleUpdate()

            return
        }

        val newSpanCount = SceneDimens.getRecommendSpanCount(
            activity,
            ScreenHelper.isPad(),
            width
        )

        // Only a real change writes the count and requests layout, so repeated results cost
        // nothing.
        if (sceneHomePageExtImpl.spanCount != newSpanCount) {
            L.i(
                TAG,
                "Effective recommendSpanCount = $newSpanCount"
            )

            sceneHomePageExtImpl.spanCount = newSpanCount
            recyclerView.requestLayout()
        }
    }

    private fun scheduleUpdate() {
        handler.postDelayed(updateRunnable, 100)
    }

    override fun onSafeSizeScreenChange(
        size: IntArray,
        size2: IntArray
    ) {
        L.i(
            TAG, "onSafeSizeScreenChange. size: ${size.contentToString()}, size2: ${size2.contentToString()}.")

        // Index 0 of the second array is taken as the width.
        val currentWidth = size2[0]
        val newSpanCount = SceneDimens.getRecommendSpanCount(
            activity, ScreenHelper.isPad(), currentWidth
        )

        StringBuilder().append("width: ").append(width).append(" => calculate recommendSpanCount: ").append(newSpanCount)

        // The stored width changes only here, so a pending update always uses the width of the
        // latest event whose count differed.
        if (sceneHomePageExtImpl.spanCount != newSpanCount) {
            width = currentWidth

            L.i(
                TAG,
                "recommendSpanCount changed from: ${sceneHomePageExtImpl.spanCount} to $newSpanCount, width: $width, schedule update"
            )

            scheduleUpdate()
        }
    }

    companion object {
        private const val TAG = "FoldingScreenLayoutRecommendObserver"
    }
}
