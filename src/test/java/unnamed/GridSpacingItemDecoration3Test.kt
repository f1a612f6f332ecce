package unnamed

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The grid spacing: a full-row item gets fixed top and bottom gaps, the others share the spacing by column. */
@RunWith(RobolectricTestRunner::class)
class GridSpacingItemDecoration3Test {

    private fun offsets(includeEdge: Boolean): List<Rect> {
        val context = RuntimeEnvironment.getApplication()
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = GridLayoutManager(context, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = if (position == 0) 3 else 1
            }
        }
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(FrameLayout(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(10, 10)
                }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 4
        }
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 300, 300)
        val decoration = GridSpacingItemDecoration3(3, 30, includeEdge)
        return (0 until recyclerView.childCount).map { i ->
            Rect().also { decoration.getItemOffsets(it, recyclerView.getChildAt(i), recyclerView, RecyclerView.State()) }
        }
    }

    @Test
    fun spacingByColumnAndFullRows() {
        val edge = offsets(true)
        // the full-row header: P4 (16dp) above, 10dp below, nothing at the sides (density 1)
        assertEquals(Rect(0, 16, 0, 10), edge[0])
        assertEquals(listOf(Rect(30, 30, 10, 30), Rect(20, 30, 20, 30), Rect(10, 30, 30, 30)), edge.drop(1))
        // without edges the outer sides get nothing, and the row under a full-row item no top gap
        assertEquals(listOf(Rect(0, 0, 20, 0), Rect(10, 0, 10, 0), Rect(20, 0, 0, 0)), offsets(false).drop(1))
    }
}
