package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The gaps of the call screen's door lock row: a lone lock is inset by the given space on both
 * sides; several locks get 8 dp between them.
 */
public class LockItemDecoration extends RecyclerView.ItemDecoration {
    private final int edge;
    private final int gap;

    public LockItemDecoration(Context context) {
        this(context, 0);
    }

    public LockItemDecoration(Context context, int edge) {
        this.edge = edge;
        this.gap = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (edge > 0) {
            outRect.left = edge;
            outRect.right = edge;
        } else if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = gap;
        }
    }
}
