/*
 * Writes right-aligned tick labels from 0 at the bottom to the maximum at the top. Its vertical
 * layout copies SimpleLineChart's: the same top and bottom strips and a height set in dp, so with
 * equal height, maximum and step count each label lines up with a tick line of the chart. The
 * width is measured from the text of the maximum's label.
 */
package com.calverex.smart.uispecs.component.simpleLineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The y-axis labels beside a SimpleLineChart: 0 to the maximum in the given number of steps, laid
 * out over the same height (dp) and plot area as the chart, so each label sits at its tick.
 */
public class YAxisView extends View {
    /**
     * These must match the chart's strips for the labels to line up with its ticks.
     */
    private static final float X_LABEL_AREA_DP = 24f;
    private static final float TOP_AREA_DP = 20f;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float yAxisMax = 100f;
    private int yAxisNum = 5;
    private int heightDp = 200;

    public YAxisView(Context context) {
        this(context, null);
    }

    public YAxisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setHeight(int heightDp) {
        this.heightDp = heightDp;
        requestLayout();
    }

    public void setYAxisMax(float max) {
        yAxisMax = max;
        invalidate();
    }

    public void setYAxisNum(int num) {
        yAxisNum = num;
        invalidate();
    }

    public void setYAxisTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setYAxisFontSize(float size) {
        textPaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    /** A tick's label: whole numbers without a fraction, others with one decimal place. */
    static String label(float value) {
        // For example, 20 gives "20", 12.5 gives "12.5" and 100/3 gives "33.3"; Locale.US keeps a
        // dot as the decimal separator.
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(java.util.Locale.US, "%.1f", value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = textPaint.measureText(label(yAxisMax));
        // The label width plus 8dp, measured with the text size at layout time.
        setMeasuredDimension((int) (widest + dp(8)), (int) dp(heightDp));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no steps there are no labels, and the division below is never reached with zero.
        if (yAxisNum <= 0) {
            return;
        }
        float top = dp(TOP_AREA_DP);
        float bottom = getHeight() - dp(X_LABEL_AREA_DP);
        float step = (bottom - top) / yAxisNum;
        for (int i = 0; i <= yAxisNum; i++) {
            float y = bottom - step * i;
            // A maximum of 100 in 3 steps gives 0, 33.3, 66.7 and 100. The baseline moves down a
            // third of the text size so the text sits about centred on its tick, right-aligned 4dp
            // from the right edge.
            canvas.drawText(label(yAxisMax * i / yAxisNum), getWidth() - dp(4), y + textPaint.getTextSize() / 3, textPaint);
        }
    }
}
