/*
 * Draws a thin divider under every row of a menu list except the last, reserving the same height
 * below each such row in getItemOffsets so the line falls in that gap instead of over the next
 * row. Thickness and start inset are turned from dp into pixels once, in the constructor, from the
 * list's display density. isLast decides both the offset and the drawing, so the two always agree.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.stencil.adapter.MenuList2Adapter;

/**
 * A thin divider under each row of a menu list but the last, inset from the start by the rows'
 * padding.
 */
public class MenuItemDecoration extends RecyclerView.ItemDecoration {

    protected final RecyclerView recyclerView;
    protected final RecyclerView.LayoutManager layoutManager;
    protected final MenuList2Adapter adapter;
    private final Paint paint = new Paint();
    private final int height;
    private final int inset;

    public MenuItemDecoration(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, MenuList2Adapter adapter) {
        this(recyclerView, layoutManager, adapter, 16);
    }

    protected MenuItemDecoration(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, MenuList2Adapter adapter, int insetDp) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.adapter = adapter;
        float density = recyclerView.getResources().getDisplayMetrics().density;
        // Half a dp, never under 1 pixel: density 1 gives 0, raised to 1; density 3 gives 1.5, cut
        // to 1; density 4 gives 2.
        this.height = Math.max(1, (int) (0.5f * density));
        // The start inset in pixels: 16 dp at density 3 is 48.
        this.inset = (int) (insetDp * density);
        paint.setColor(0xFFE5E5E5);
    }

    private boolean isLast(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        // A child with no adapter position, such as one being animated out, counts as last and
        // gets no divider.
        return position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            // Fills the gap reserved in getItemOffsets, from the row's bottom down by height,
            // starting inset pixels in from the row's left edge.
            c.drawRect(child.getLeft() + inset, child.getBottom(), child.getRight(), child.getBottom() + height, paint);
        }
    }
}
