/*
 * Draws a 75dp square outline split into switchNum equal columns, each with a short bar near the
 * bottom, and highlights column openPosition. The setters store a value and call invalidate;
 * onDraw then draws the frame and, when a column is selected, the filled segment over it. One
 * Paint is shared and reset for each drawing step.
 */
package com.calverex.smart.control.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class LinkSwitch extends View {
    private Context context;
    private Paint paint;
    private float[] allRadii;
    private float[] leftRadii;
    private float[] rightRadii;
    private float[] noRadii;

    /**
     * Translucent white used for the frame and for the fill of the selected column.
     */
    private int strokeColor = Color.parseColor("#73ffffff");
    private int indicatorColor = Color.parseColor("#ffffff");
    /**
     * Column count; must be at least 1, because drawing divides 75dp by it.
     */
    private int switchNum = 1;
    /**
     * 1-based selected column; 0 draws no selection.
     */
    private int openPosition;
    private int strokeWidth;
    private int dividerWidth;
    private float cornerRadius;

    public LinkSwitch(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        paint = new Paint();
        strokeWidth = dpToPx(1);
        dividerWidth = dpToPx(8);
        cornerRadius = dpToPx(4);
        // Radii are x/y pairs for the top-left, top-right, bottom-right and bottom-left corners,
        // so only corners on the frame's outer edge get rounded.
        leftRadii = new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius};
        rightRadii = new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0};
        allRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        noRadii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
    }

    private int dpToPx(float value) {
        // Adds 0.5 before truncating to round, e.g. 4dp at density 2.75 gives 11.5 and becomes
        // 11px.
        return (int) (0.5F + value * context.getResources().getDisplayMetrics().density);
    }

    private void drawFrame(Canvas canvas) {
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        RectF rectF = new RectF(strokeWidth, strokeWidth, dpToPx(75), dpToPx(75));
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        // Integer column width, e.g. 75dp at density 2 is 150px, so 3 columns give 50px each.
        int grid = dpToPx(75) / switchNum;
        for (int i = 1; i < switchNum; i++) {
            // Lines bordering the selected column are skipped because that column's outline is
            // drawn separately; openPosition 2 skips the lines at i = 1 and 2.
            if (i == openPosition - 1 || i == openPosition) {
                continue;
            }
            float x = i * grid;
            canvas.drawLine(x, strokeWidth, x, dpToPx(75), paint);
        }

        int dividerGap = (grid - dividerWidth) / 2;
        for (int i = 1; i <= switchNum; i++) {
            if (i == openPosition) {
                continue;
            }
            // Centres the bar in column i: with grid 50, dividerWidth 16 and gap 17, i = 2 gives
            // 3*17 + 16 = 67, which is 50 + 17.
            int startX = (i * 2 - 1) * dividerGap + dividerWidth * (i - 1);
            canvas.drawLine(startX, dpToPx(60), startX + dividerWidth, dpToPx(60), paint);
        }
    }

    private void drawSelectedSegment(Canvas canvas) {
        Path path = new Path();
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.FILL);

        int width = dpToPx(75) / switchNum;
        // Spans column openPosition, counted from 0 as openPosition - 1, from the top stroke inset
        // down to 75dp.
        RectF rectF = new RectF(strokeWidth + width * (openPosition - 1), strokeWidth, width * openPosition, dpToPx(75));
        // The single column rounds all corners, the first and last round their outer side only,
        // and middle columns stay square.
        if (switchNum == 1) {
            path.addRoundRect(rectF, allRadii, Path.Direction.CW);
        } else if (openPosition == 1) {
            path.addRoundRect(rectF, leftRadii, Path.Direction.CW);
        } else if (openPosition == switchNum) {
            path.addRoundRect(rectF, rightRadii, Path.Direction.CW);
        } else {
            path.addRoundRect(rectF, noRadii, Path.Direction.CW);
        }
        canvas.drawPath(path, paint);

        // The selected column's bar is drawn in the indicator colour over the fill.
        paint.setColor(indicatorColor);
        int dividerGap = (width - dividerWidth) / 2;
        int startX = (openPosition * 2 - 1) * dividerGap + dividerWidth * (openPosition - 1);
        canvas.drawLine(startX, dpToPx(60), startX + dividerWidth, dpToPx(60), paint);

        // The path still holds the rectangle added for the fill, so this stroke traces the same
        // outline in the indicator colour.
        paint.setStyle(Paint.Style.STROKE);
        if (switchNum == 1) {
            path.addRoundRect(rectF, allRadii, Path.Direction.CW);
        } else if (openPosition == 1) {
            path.addRoundRect(rectF, leftRadii, Path.Direction.CW);
        } else if (openPosition == switchNum) {
            path.addRoundRect(rectF, rightRadii, Path.Direction.CW);
        } else {
            path.addRoundRect(rectF, noRadii, Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawFrame(canvas);
        // Negative or zero positions skip the selection drawing.
        if (openPosition > 0) {
            drawSelectedSegment(canvas);
        }
    }

    /**
     * No range check; invalidate schedules a redraw with the new value.
     */
    public void setOpenPosition(int openPosition) {
        this.openPosition = openPosition;
        invalidate();
    }

    public void setSwitchNum(int switchNum) {
        this.switchNum = switchNum;
        invalidate();
    }
}
