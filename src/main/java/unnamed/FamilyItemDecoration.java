/*
 * Reserves a one-pixel gap below each row of the family list and paints that gap with the colour
 * given to the constructor.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a one-pixel line of the given colour under each row of the family list.
 */
public class FamilyItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public FamilyItemDecoration(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The one-pixel bottom offset makes room for the line that onDraw paints, so the line sits
        // between rows instead of over the next one.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only the children attached to the list are walked, so lines follow the rows laid out at
        // the moment.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
        }
    }
}
