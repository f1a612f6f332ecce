/*
 * Sets grid item offsets per position. An item whose span size equals spanCount gets fixed top and
 * bottom gaps from theme dimensions. Other items split spacing by column so each column loses the
 * same total width. With includeEdge the outer edges get spacing too; without it, the first row
 * after a full-span item gets no top gap. Nothing is set unless the layout manager is a
 * GridLayoutManager.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.theme.ThingTheme

/**
 * 占满整行的item单独设置上下间距，其余item按所在列均分spacing
 */
class FullSpanGridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager as GridLayoutManager? ?: return

        val position = parent.getChildAdapterPosition(view)
        if (layoutManager.spanSizeLookup.getSpanSize(position) == spanCount) {
            outRect.top = ThingThemeUtil.dp2px(AppContextHolder.getApplication(), ThingTheme.getDimen(DimenKey.P4))
            outRect.bottom = SceneUiHelper.instance.dpToPx(AppContextHolder.getApplication(), 10f)
            return
        }
        //获取当前item是所在行的第几列
        val column = layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
        //查看前一个item是否占满整行，如果是，就不需要设置上间距了
        val isLastHolderWrapContent = layoutManager.spanSizeLookup.getSpanSize(position - column - 1) == spanCount
        if (includeEdge) {
            // With spanCount 3 and spacing 30, column 0 gets left 30 and right 10, column 1 gets
            // 20 and 20, and column 2 gets 10 and 30, so every column loses 40.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            outRect.top = spacing
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount

            outRect.top = if (isLastHolderWrapContent) 0 else spacing
        }
    }
}
