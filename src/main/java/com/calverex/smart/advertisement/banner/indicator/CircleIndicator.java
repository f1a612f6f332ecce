/*
 * Draws count dots in a row, sized from the screen density, with the dot at current in opaque
 * white and the rest in half-transparent white. setCount remeasures as well as redraws because the
 * width depends on the count, while setCurrent only redraws.
 */
package com.calverex.smart.advertisement.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** A row of dots under a banner, the current page's dot filled white and the others grey. */
public class CircleIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int count;
    private int current;

    public CircleIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    public int getCurrent() {
        return current;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is count diameters plus count - 1 gaps. For 3 dots at density 2 (radius 6, gap
        // 12) that is 36 + 24 = 60 px, and Math.max keeps a count of 0 at width 0.
        int width = (int) (count * radius * 2 + Math.max(0, count - 1) * gap);
        setMeasuredDimension(width, (int) (radius * 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.argb(0x80, 0xff, 0xff, 0xff));
            // Dot i is centred at radius + i * (diameter + gap), so the example above gives x = 6,
            // 30 and 54.
            canvas.drawCircle(radius + i * (radius * 2 + gap), radius, radius, paint);
        }
    }
}
