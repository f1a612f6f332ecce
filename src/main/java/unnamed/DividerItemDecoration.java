/*
 * Draws a thin line in a theme color under each visible RecyclerView row except the last, on top
 * of the rows' content.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint;

    public DividerItemDecoration(Context context) {
        paint = new Paint();
        paint.setColor(ThemeUtils.getTypedValueByAttribute(context, com.calverex.smart.ipc.camera.ui.R.attr.B).data);
        paint.setStrokeWidth(1);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // Stops one short of childCount so no line follows the last attached child; with fewer
        // than two children nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            View view = parent.getChildAt(i);
            // The line starts 32dp plus the child's left padding from the left edge, ends 16dp
            // plus its right padding before the parent's right edge, and is 1dp tall.
            float left = view.getPaddingLeft() + DensityUtil.dip2px(32.0f);
            float right = parent.getWidth() - view.getPaddingRight() - DensityUtil.dip2px(16.0f);
            float top = view.getBottom();
            c.drawRect(left, top, right, top + DensityUtil.dip2px(1), paint);
        }
    }
}
