package com.calverex.smart.rnplugin.trctcurvechartview.curveLineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A curve through temperature readings over labelled columns: each reading sits in the middle of
 * its column (the chart's width, px, shared evenly among the x labels), its value written above it,
 * on the scale of the y labels (highest first, the rows of the YAxisView beside it, the same height
 * in px). Every xIntervalNum-th x label is written. A reading that is no number is a gap. Font
 * sizes are in sp.
 * Each reading's text would take the normal, low fever, high fever or other colour by the band it
 * falls in, but the temperatures that bound the bands are given by no line of the tree: every
 * reading is written in the normal colour; the other three are kept.
 */
public class CurveLineChart extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint xTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private float yTextSize;

    private String[] points = new String[0];
    private String[] xItems = new String[0];
    private String[] yItems = new String[0];
    private int widthPx;
    private int heightPx;
    private int xIntervalNum = 1;
    private boolean centigrade = true;
    private int pointNormalTextColor = Color.DKGRAY;
    private int pointLowFeverTextColor = Color.DKGRAY;
    private int pointHighFeverTextColor = Color.DKGRAY;
    private int pointOtherTextColor = Color.DKGRAY;

    public CurveLineChart(Context context) {
        this(context, null);
    }

    public CurveLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sp = getResources().getDisplayMetrics().scaledDensity;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.BLUE);
        pointPaint.setColor(Color.BLUE);
        pointTextPaint.setTextAlign(Paint.Align.CENTER);
        pointTextPaint.setTextSize(10 * sp);
        xTextPaint.setTextAlign(Paint.Align.CENTER);
        xTextPaint.setTextSize(10 * sp);
        xTextPaint.setColor(Color.GRAY);
        gridPaint.setColor(Color.LTGRAY);
        yTextSize = 12 * sp;
    }

    public void setWidth(int widthPx) {
        this.widthPx = widthPx;
        requestLayout();
    }

    public void setHeight(int heightPx) {
        this.heightPx = heightPx;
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

    public void setYItem(String[] yItems) {
        this.yItems = yItems == null ? new String[0] : yItems;
        invalidate();
    }

    /** Which scale the fever bands would follow; with no band bounds known it changes nothing drawn. */
    public void setIsentigrade(boolean centigrade) {
        this.centigrade = centigrade;
    }

    public void setxIntervalNum(int xIntervalNum) {
        this.xIntervalNum = xIntervalNum;
        invalidate();
    }

    public void setPointColor(int color) {
        linePaint.setColor(color);
        pointPaint.setColor(color);
        invalidate();
    }

    public void setPointFontSize(float size) {
        pointTextPaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    public void setXAxisTextColor(int color) {
        xTextPaint.setColor(color);
        invalidate();
    }

    public void setXAxisFontSize(float size) {
        xTextPaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    /** The y labels' size: the rows' margins follow it, as the YAxisView's do. */
    public void setYAxisFontSize(float size) {
        yTextSize = size * getResources().getDisplayMetrics().scaledDensity;
        invalidate();
    }

    public void setmPointNormalTextColor(int color) {
        pointNormalTextColor = color;
        invalidate();
    }

    public void setmPointLowFeverTextColor(int color) {
        pointLowFeverTextColor = color;
    }

    public void setmPointHighFeverTextColor(int color) {
        pointHighFeverTextColor = color;
    }

    public void setmPointOtherTextColor(int color) {
        pointOtherTextColor = color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = widthPx > 0 ? widthPx : getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = heightPx > 0 ? heightPx : getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private static Float valueOf(String text) {
        try {
            return text == null ? null : Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rows = yItems.length;
        for (int i = 0; i < rows; i++) {
            float y = YAxisView.rowY(i, rows, getHeight(), yTextSize);
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
        if (xItems.length == 0) {
            return;
        }
        float column = (float) getWidth() / xItems.length;
        int interval = Math.max(xIntervalNum, 1);
        for (int i = 0; i < xItems.length; i += interval) {
            canvas.drawText(xItems[i], column * (i + 0.5f), getHeight() - xTextPaint.getTextSize() / 2, xTextPaint);
        }
        Float top = rows > 0 ? valueOf(yItems[0]) : null;
        Float bottom = rows > 0 ? valueOf(yItems[rows - 1]) : null;
        if (top == null || bottom == null || top.equals(bottom)) {
            return;
        }
        float topY = YAxisView.rowY(0, rows, getHeight(), yTextSize);
        float bottomY = YAxisView.rowY(rows - 1, rows, getHeight(), yTextSize);
        Path curve = new Path();
        float lastX = 0;
        float lastY = 0;
        boolean started = false;
        pointTextPaint.setColor(pointNormalTextColor);
        for (int i = 0; i < points.length && i < xItems.length; i++) {
            Float value = valueOf(points[i]);
            if (value == null) {
                started = false;
                continue;
            }
            float ratio = Math.max(0f, Math.min((value - bottom) / (top - bottom), 1f));
            float x = column * (i + 0.5f);
            float y = bottomY - (bottomY - topY) * ratio;
            if (!started) {
                curve.moveTo(x, y);
                started = true;
            } else {
                float midX = (lastX + x) / 2;
                curve.cubicTo(midX, lastY, midX, y, x, y);
            }
            lastX = x;
            lastY = y;
            canvas.drawCircle(x, y, linePaint.getStrokeWidth() * 1.5f, pointPaint);
            canvas.drawText(points[i].trim(), x, y - pointTextPaint.getTextSize() / 2, pointTextPaint);
        }
        canvas.drawPath(curve, linePaint);
    }
}
