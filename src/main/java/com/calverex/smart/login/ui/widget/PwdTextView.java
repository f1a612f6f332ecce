/*
 * Draws a filled black circle centred in the view on top of its normal text when showDots is
 * called, and removes it with hideDots. Both calls set the shared showing flag and invalidate, so
 * onDraw repaints with or without the dot.
 */
package com.calverex.smart.login.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PwdTextView extends AppCompatTextView {

    private float radius;
    private boolean showing;

    public PwdTextView(Context context) {
        this(context, null);
    }

    public PwdTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwdTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hideDots() {
        showing = false;
        invalidate();
    }

    public void showDots(float r) {
        showing = true;
        if (r == 0) {
            // A zero radius falls back to a quarter of the current width using integer division,
            // so a width of 42 gives 10. Before layout the width is 0, so the dot has no size.
            radius = getWidth() / 4;
        } else {
            radius = r;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showing) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            // Drawn after super.onDraw so the circle sits over the text.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
        }
    }
}
