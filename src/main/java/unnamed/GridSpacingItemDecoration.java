package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Example with spanCount 3 and spacing 30. With includeEdge, left and right per column are 30/10,
 * 20/20 and 10/30. Without it they are 0/20, 10/10 and 20/0. Every inner gap comes to 30. Integer
 * division truncates when spacing is not a multiple of spanCount.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    private Paint paint;
    private int bottomPadding;

    public GridSpacingItemDecoration(int spanCount, int spacing, int bottomPadding, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.bottomPadding = bottomPadding;
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    /**
     * The management page's form (DevManagerFragment): the gap between cards, the grid's edge (its padding already
     * holds it) and the bottom padding in px; the span count is the grid's own.
     */
    public GridSpacingItemDecoration(float spacing, float edge, float bottomPadding, boolean includeEdge) {
        this(0, (int) spacing, (int) bottomPadding, includeEdge);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (spanCount == 0 && parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view); // item position
        // An adapter must be attached, or this throws.
        int itemCount = parent.getAdapter().getItemCount();
        int column = position % spanCount; // item column

        if (includeEdge) {
            // spacing - column * ((1f / spanCount) * spacing)
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            // (column + 1) * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            // item top
            if (position < spanCount) { // top edge
                // With edges, only the first row gets top spacing. Every row gets bottom spacing.
                outRect.top = spacing;
            }
            // item bottom
            outRect.bottom = spacing; // item bottom

        } else {
            // column * ((1f / spanCount) * spacing)
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // Without edges, every row except the first gets top spacing, so rows are separated by
            // exactly one spacing.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }

            // Only the very last item gets bottomPadding. Other items in the last row end with 0.
            if (position == itemCount - 1 ) {
                outRect.bottom = spacing + bottomPadding;
            } else {
                // item bottom
                outRect.bottom = 0; // item bottom
            }

        }
    }
}
