/*
 * Draws, in order, horizontal tick lines, the x labels, the points with their value text, then the
 * filled area and the line through them. Positions come only from the column width and from the
 * vertical plot area between a top strip for value text and a bottom strip for x labels, so the
 * view's own width does not stretch the chart. Points arrive as strings: each is parsed for
 * placement but written as given, and any that does not parse leaves a gap that the line jumps
 * over. Setters store a value and redraw; the two size setters request a new layout instead.
 */
package com.calverex.smart.uispecs.component.simpleLineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A line chart of values over labelled columns: each point sits in the middle of its column (the
 * column width in dp), its value written above it, the area under the line filled with the shadow
 * colour. The y scale runs from 0 to the y-axis maximum; its tick lines are drawn unless turned off
 * (a separate YAxisView can show the labels). Widths and heights are in dp, font sizes in sp.
 */
public class SimpleLineChart extends View {
    /**
     * Strips outside the plot: the bottom one for the x labels, the top one so value text above
     * the highest point stays inside the view. YAxisView uses the same two values to line its
     * labels up with the ticks.
     */
    private static final float X_LABEL_AREA_DP = 24f;
    private static final float TOP_AREA_DP = 20f;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint xTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String[] points = new String[0];
    private String[] xItems = new String[0];
    /**
     * pointColor colours both the dots and the line.
     */
    private int pointColor = Color.BLUE;
    private int shadowColor = Color.BLUE;
    /**
     * Fill opacity from 0 to 1; when drawn it replaces any alpha in shadowColor.
     */
    private float shadowOpacity = 0.2f;
    private float yAxisMax = 100f;
    private int yAxisNum = 5;
    private boolean yAxisShown = true;
    /**
     * Width of each column in dp; point i and label i sit at its centre, (i + 0.5) columns from
     * the left edge.
     */
    private int xIntervalWidthDp = 40;
    /**
     * Zero means the width comes from the parent's measure spec.
     */
    private int widthDp;
    private int heightDp = 200;

    public SimpleLineChart(Context context) {
        this(context, null);
    }

    public SimpleLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(2));
        pointTextPaint.setTextAlign(Paint.Align.CENTER);
        pointTextPaint.setTextSize(sp(10));
        xTextPaint.setTextAlign(Paint.Align.CENTER);
        xTextPaint.setTextSize(sp(10));
        xTextPaint.setColor(Color.GRAY);
        pointTextPaint.setColor(Color.DKGRAY);
        axisPaint.setColor(Color.LTGRAY);
        axisPaint.setStrokeWidth(1);
        shadowPaint.setStyle(Paint.Style.FILL);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float sp(float value) {
        // Text sizes use scaledDensity, so they follow the user's font scale.
        return value * getResources().getDisplayMetrics().scaledDensity;
    }

    public void setYAxisIsShow(boolean show) {
        yAxisShown = show;
        invalidate();
    }

    public void setXAxisintervalWidth(int widthDp) {
        xIntervalWidthDp = widthDp;
        invalidate();
    }

    public void setWidth(int widthDp) {
        this.widthDp = widthDp;
        requestLayout();
    }

    public void setHeight(int heightDp) {
        this.heightDp = heightDp;
        requestLayout();
    }

    public void setPoints(String[] points) {
        this.points = points == null ? new String[0] : points;
        invalidate();
    }

    public void setXItem(String[] xItems) {
        this.xItems = xItems == null ? new String[0] : xItems;
        invalidate();
    }

    public void setPointColor(int color) {
        pointColor = color;
        invalidate();
    }

    public void setPointTextColor(int color) {
        pointTextPaint.setColor(color);
        invalidate();
    }

    /**
     * size is in sp.
     */
    public void setPointFontSize(float size) {
        pointTextPaint.setTextSize(sp(size));
        invalidate();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        invalidate();
    }

    public void setShadowColorOpacity(float opacity) {
        shadowOpacity = opacity;
        invalidate();
    }

    public void setXAxisTextColor(int color) {
        xTextPaint.setColor(color);
        invalidate();
    }

    public void setXAxisFontSize(float size) {
        xTextPaint.setTextSize(sp(size));
        invalidate();
    }

    public void setYAxisMax(float max) {
        yAxisMax = max;
        invalidate();
    }

    public void setYAxisNum(int num) {
        yAxisNum = num;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = widthDp > 0 ? (int) dp(widthDp) : getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height is always heightDp in pixels, whatever the parent asks; a positive widthDp
        // likewise overrides the width spec.
        setMeasuredDimension(width, (int) dp(heightDp));
    }

    /** The point's value, or null when it is not a number (no point is drawn there). */
    private static Float valueOf(String text) {
        try {
            // Null and non-numeric text, e.g. "n/a", both give null.
            return text == null ? null : Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = dp(TOP_AREA_DP);
        float bottom = getHeight() - dp(X_LABEL_AREA_DP);
        float plotHeight = bottom - top;
        float column = dp(xIntervalWidthDp);
        // Draws yAxisNum + 1 lines from the baseline to the top of the plot; at the default 200dp
        // height and 5 steps the plot is 156dp tall and the lines are 31.2dp apart.
        if (yAxisShown && yAxisNum > 0) {
            for (int i = 0; i <= yAxisNum; i++) {
                float y = bottom - plotHeight * i / yAxisNum;
                canvas.drawLine(0, y, getWidth(), y, axisPaint);
            }
        }
        for (int i = 0; i < xItems.length; i++) {
            // The baseline sits 8dp above the bottom edge, inside the 24dp label strip.
            canvas.drawText(xItems[i], column * (i + 0.5f), getHeight() - dp(8), xTextPaint);
        }
        Path line = new Path();
        Path shadow = new Path();
        // firstX stays negative until the first numeric point, which starts both paths; a real x
        // is never negative, so the marker cannot clash with a position.
        float firstX = -1;
        float lastX = 0;
        for (int i = 0; i < points.length; i++) {
            Float value = valueOf(points[i]);
            if (value == null) {
                continue;
            }
            float x = column * (i + 0.5f);
            // Values are clamped to the plot: with a maximum of 100, a value of 150 is drawn at
            // the top and -5 on the baseline; a maximum of zero or less puts every point on the
            // baseline.
            float ratio = yAxisMax > 0 ? Math.max(0f, Math.min(value / yAxisMax, 1f)) : 0f;
            float y = bottom - plotHeight * ratio;
            if (firstX < 0) {
                firstX = x;
                line.moveTo(x, y);
                // The fill starts on the baseline under the first point, rises to it, follows the
                // line, and closes back down at the last point, covering the area under the line.
                shadow.moveTo(x, bottom);
                shadow.lineTo(x, y);
            } else {
                line.lineTo(x, y);
                shadow.lineTo(x, y);
            }
            lastX = x;
            pointPaint.setColor(pointColor);
            canvas.drawCircle(x, y, dp(3), pointPaint);
            // The text is the original string, 6dp above the dot.
            canvas.drawText(points[i], x, y - dp(6), pointTextPaint);
        }
        // With no numeric point, neither path is drawn.
        if (firstX >= 0) {
            shadow.lineTo(lastX, bottom);
            shadow.close();
            shadowPaint.setColor(shadowColor);
            // The opacity is clamped to 0..1 and scaled to 0..255, e.g. the default 0.2 gives 51.
            shadowPaint.setAlpha(Math.round(255 * Math.max(0f, Math.min(shadowOpacity, 1f))));
            canvas.drawPath(shadow, shadowPaint);
            linePaint.setColor(pointColor);
            canvas.drawPath(line, linePaint);
        }
    }
}
