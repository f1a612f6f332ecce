package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

/**
 * A seek bar's progress drawable in two layers: the icon at the start (layer 0) and the bar's own
 * progress drawable (layer 1, whose level is the fill); the value text is drawn at the end, over both.
 */
public class LayerProgressDrawable extends LayerDrawable {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int inset;
    private String text;

    public LayerProgressDrawable(Context context, Drawable progress, Drawable icon) {
        super(new Drawable[]{icon, progress});
        float density = context.getResources().getDisplayMetrics().density;
        inset = (int) (12 * density);
        setLayerGravity(0, Gravity.START | Gravity.CENTER_VERTICAL);
        setLayerInsetStart(0, inset);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.RIGHT);
    }

    public void setText(String text) {
        this.text = text;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // The fill first, so the icon stays visible over it.
        getDrawable(1).draw(canvas);
        getDrawable(0).draw(canvas);
        if (text != null) {
            Rect bounds = getBounds();
            float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, bounds.right - inset, baseline, textPaint);
        }
    }
}
