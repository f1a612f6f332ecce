/*
 * Draws a one-pixel line at the bottom of each visible child, in translucent black. The line runs
 * from the left padding plus a 16dp inset to the right padding edge. Without an options list every
 * row gets a line; with one, drawsUnder decides for each adapter position from the index names of
 * that row and the next.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.index.select.api.IThingOptionEntity;

import java.util.List;

/**
 * A thin line under each row. With the option list it leaves out the line under the last row of a
 * letter group (the next header separates them) and, when the fixed head row is shown, under that
 * row too.
 */
public class OptionDividerDecoration extends RecyclerView.ItemDecoration {

    private final List<IThingOptionEntity> options;
    private final boolean showDefaultItem;
    private final Paint paint = new Paint();
    private final float inset;

    public OptionDividerDecoration(Context context) {
        this(context, null, false);
    }

    public OptionDividerDecoration(Context context, List<IThingOptionEntity> options, boolean showDefaultItem) {
        this.options = options;
        this.showDefaultItem = showDefaultItem;
        // #1A000000 is black at roughly 10% alpha.
        paint.setColor(Color.parseColor("#1A000000"));
        // 16dp converted to pixels for the display density, e.g. 48px at density 3.
        inset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
    }

    private boolean drawsUnder(int position) {
        if (options == null) {
            return true;
        }
        // The last row and any child without an adapter position (-1) get no line.
        if (position < 0 || position >= options.size() - 1) {
            return false;
        }
        if (position == 0 && showDefaultItem) {
            return false;
        }
        String index = options.get(position).getIndexName();
        // Lines only join rows sharing an index name; a null name gets none. Example without the
        // head row: names A, A, B draw under row 0 only.
        return index != null && index.equals(options.get(position + 1).getIndexName());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (drawsUnder(parent.getChildAdapterPosition(child))) {
                // The band from y - 1 to y covers the child's last pixel row.
                float y = child.getBottom();
                c.drawRect(parent.getPaddingLeft() + inset, y - 1, parent.getWidth() - parent.getPaddingRight(), y, paint);
            }
        }
    }
}
