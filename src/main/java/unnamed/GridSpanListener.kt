/*
 * Keeps a grid RecyclerView's column count in step with the activity window width. As a global
 * layout listener it records each new decor view width, and when the span count computed for it
 * differs from the current one it posts a delayed relayout on the main thread that replaces the
 * layout manager. The RecyclerView must already use a GridLayoutManager.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.common.ktx.dp
import com.calverex.smart.theme.ThingTheme

class GridSpanListener(
    private val activity: Activity,
    private val recyclerView: RecyclerView,
) : ViewTreeObserver.OnGlobalLayoutListener {
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val paddingStart = ThingTheme.getDimen("P3").dp()
    private val paddingEnd = ThingTheme.getDimen("P4").dp()
    private val relayoutTask = Runnable { relayout() }

    private var lastWidth: Int = 0

    /**
     * Uses the latest recorded width, so a relayout posted for an older width applies the newest
     * one, and repeated posts that find the span already matching return early.
     */
    private fun relayout() {
        // While the RecyclerView is mid-layout the swap is deferred and retried 100 ms later.
        if (recyclerView.isInLayout) {
            scheduleRelayout()
            return
        }
        // 重新计算span
        val newSpanCount =
            GridSpanCalculator.calculate(
                activity,
                true,
                (lastWidth / activity.resources.displayMetrics.density).toInt(),
                DeviceCapabilities.spanCounts()[0],
                paddingStart,
                paddingEnd,
            )
        if ((recyclerView.layoutManager as GridLayoutManager).spanCount == newSpanCount) {
            return
        }

        // A fresh pool keeps holders cached under the previous span count from being reused by the
        // new layout manager.
        recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())
        recyclerView.layoutManager =
            AdaptiveGridLayoutManager(activity, newSpanCount).also { layoutManager ->
                layoutManager.spanSizeLookup = GridSpanSizeLookup(recyclerView, layoutManager)
            }
    }

    private fun scheduleRelayout() {
        handler.postDelayed(relayoutTask, 100)
    }

    override fun onGlobalLayout() {
        try {
            // Widths are in pixels and converted to dp for the calculator, e.g. 1080 px at density
            // 2.75 gives 392 dp after truncation.
            val realWidth = activity.window.decorView.width
            if (lastWidth == realWidth) {
                return
            }

            lastWidth = realWidth
            val newSpanCount =
                GridSpanCalculator.calculate(
                    activity,
                    true,
                    (lastWidth / activity.resources.displayMetrics.density).toInt(),
                    DeviceCapabilities.spanCounts()[0],
                    paddingStart,
                    paddingEnd,
                )
            "width:${lastWidth} => ${newSpanCount}"

            if ((recyclerView.layoutManager as GridLayoutManager).spanCount != newSpanCount) {
                "span changed from:${(recyclerView.layoutManager as GridLayoutManager).spanCount} to ${newSpanCount}, schedule update"
                scheduleRelayout()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
