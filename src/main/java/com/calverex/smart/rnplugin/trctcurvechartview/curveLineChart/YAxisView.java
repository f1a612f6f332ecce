package com.calverex.smart.rnplugin.trctcurvechartview.curveLineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The fixed y axis beside a CurveLineChart: its labels, highest first, one a row, laid out over the
 * same height (px) and rows as the chart, so each label sits at its row of the chart. Font sizes
 * are in sp.
 * The normal, low fever and high fever bands would be shaded behind the labels in their colours and
 * opacities, but the temperatures that bound the bands are given by no line of the tree: the
 * colours and opacities are kept and no band is shaded.
 */
public class YAxisView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] yItems = new String[0];
    private int heightPx;
    private boolean centigrade = true;
    private int normalTempAreaColor = Color.TRANSPARENT;
    private int lowFeverTempAreaColor = Color.TRANSPARENT;
    private int highFeverTempAreaColor = Color.TRANSPARENT;
    private float normalTempColorOpacity;
    private float lowFeverColorOpacity;
    private float highFeverColorOpacity;

    public YAxisView(Context context) {
        this(context, null);
    }

    public YAxisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** The y of a row's label and grid line: rows spread evenly from the top margin to above the x labels. */
    static float rowY(int row, int rows, int height, float textSize) {
        float top = textSize;
        float bottom = height - 2 * textSize;
        return rows <= 1 ? top : top + (bottom - top) * row / (rows - 1);
    }

    public void setHeight(int heightPx) {
        this.heightPx = heightPx;
        requestLayout();
    }

    public void setYItem(String[] yItems) {
        this.yItems = yItems == null ? new String[0] : yItems;
        requestLayout();
    }

    /** Which scale the fever bands would follow; with no band bounds known it changes nothing drawn. */
    public void setIsentigrade(boolean centigrade) {
        this.centigrade = centigrade;
    }

    public void setYAxisTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setYAxisFontSize(float size) {
        textPaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
    }

    public void setNormalTempAreaColor(int color) {
        normalTempAreaColor = color;
    }

    public void setLowFeverTempAreaColor(int color) {
        lowFeverTempAreaColor = color;
    }

    public void setHighFeverTempAreaColor(int color) {
        highFeverTempAreaColor = color;
    }

    public void setNormalTempColorOpacity(float opacity) {
        normalTempColorOpacity = opacity;
    }

    public void setLowFeverColorOpacity(float opacity) {
        lowFeverColorOpacity = opacity;
    }

    public void setHighFeverColorOpacity(float opacity) {
        highFeverColorOpacity = opacity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : yItems) {
            widest = Math.max(widest, textPaint.measureText(item));
        }
        float margin = 8 * getResources().getDisplayMetrics().density;
        int height = heightPx > 0 ? heightPx : getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension((int) (widest + margin), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float right = getWidth() - 4 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < yItems.length; i++) {
            float y = rowY(i, yItems.length, getHeight(), textPaint.getTextSize());
            canvas.drawText(yItems[i], right, y + textPaint.getTextSize() / 3, textPaint);
        }
    }
}
