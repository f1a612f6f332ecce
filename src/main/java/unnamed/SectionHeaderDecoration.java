/*
 * Adds section headers to letter-indexed option lists. headerAt uses the shared options list to
 * decide which adapter positions start a new index group. getItemOffsets pushes those rows down by
 * a 28dp band, and onDraw paints the band and the index text into that space above each visible
 * row that starts a group. The list is read live, so it has to match the adapter's positions.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.index.select.api.IThingOptionEntity;

import java.util.List;

/**
 * Draws the index letter above the first option of each letter group.
 */
public class SectionHeaderDecoration extends RecyclerView.ItemDecoration {

    private final List<IThingOptionEntity> options;
    private final int headerHeight;
    private final int textPadding;
    private final Paint background = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SectionHeaderDecoration(Context context, List<IThingOptionEntity> options) {
        this.options = options;
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
        textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        background.setColor(Color.parseColor("#F5F5F5"));
        textPaint.setColor(Color.parseColor("#8A8E91"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
    }

    private String headerAt(int position) {
        // A null list and any out-of-range position, including NO_POSITION (-1) for a row being
        // removed, give no header.
        if (options == null || position < 0 || position >= options.size()) {
            return null;
        }
        IThingOptionEntity option = options.get(position);
        if (option instanceof BaseLogParams) {
            return null;
        }
        String index = option.getIndexName();
        // The first row, and any row right after a BaseLogParams entry, starts a group even if its
        // letter matches the earlier one.
        if (position == 0 || options.get(position - 1) instanceof BaseLogParams) {
            return index;
        }
        String previous = options.get(position - 1).getIndexName();
        // Otherwise a header appears only where the letter changes: letters A, A, B give headers
        // at 0 and 2. A null letter never gets one.
        return index != null && !index.equals(previous) ? index : null;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Sets all four insets every time, so a recycled view that last held a header loses its
        // offset.
        outRect.set(0, headerAt(parent.getChildAdapterPosition(view)) != null ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String header = headerAt(parent.getChildAdapterPosition(child));
            if (header == null) {
                continue;
            }
            int bottom = child.getTop();
            c.drawRect(parent.getPaddingLeft(), bottom - headerHeight, parent.getWidth() - parent.getPaddingRight(), bottom, background);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Centres the text in the band: ascent is negative, so subtracting half of ascent plus
            // descent puts the baseline below the middle.
            float baseline = bottom - headerHeight / 2f - (fm.ascent + fm.descent) / 2f;
            c.drawText(header, parent.getPaddingLeft() + textPadding, baseline, textPaint);
        }
    }
}
