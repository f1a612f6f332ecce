/*
 * Adds a 4 dp bottom offset, converted to pixels once, under every RecyclerView item, the last one
 * included.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a small gap (4 dp) below each row of a list.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private final int gap;

    public ListDividerDecoration(Context context) {
        // At density 2.625, 4 × 2.625 = 10.5, which rounds to 11 px.
        gap = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, gap);
    }
}
