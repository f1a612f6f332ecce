/*
 * Draws a temperature or humidity trend chart as a custom View: a dashed top baseline, time
 * labels, a smoothed curve recoloured where it crosses the warning range, an average band with its
 * label, max/min labels, a callout for the selected point, and a dashed bottom baseline. onDraw
 * derives curveHeight from the two baselines, passes the drawable width, height and top offset to
 * the IChart controller, then runs the draw steps in a fixed order. Points, max/min/average values
 * and time labels all come from that controller. Values pass through the deviceCali calibration,
 * optional Fahrenheit conversion and rounding to decimalPlaces before they are shown or compared
 * with the range. setChart must run before setChartType or any touch, since both use the
 * controller without checking it; onDraw skips all drawing while it is null.
 */
package com.calverex.sensor.charts.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calverex.sensor.charts.bean.AvgLineType;
import com.calverex.sensor.charts.bean.WarnType;
import com.calverex.sensor.charts.core.IChart;
import com.calverex.sensor.thingchartsdemo.R;

import java.util.List;

import unnamed.ChartTimeInterval;
import unnamed.MarkView;
import unnamed.WarnLevel;
import unnamed.TimeFormat;
import unnamed.ChartMath;
import unnamed.ChartLog;
import unnamed.ChartPoint;
import unnamed.ChartType;
import unnamed.TimeLabel;

public class ThingTemHumSmartChart extends View {
    /**
     * Raw warning range bounds from setRange. getWarnState and getWarningTop turn them into limits
     * through ChartMath.temLimit or humLimit, then clamp them.
     */
    private float rangeMin = -1000;
    private float rangeMax = 1000;
    /**
     * Used by drawBaseline to erase a strip of pixels under the bottom baseline before the dashed
     * line is drawn again.
     */
    private final Xfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    /* Start of customized attributes */
    private String unit;
    private ChartType chartType;
    private String defaultValueText;
    private int textSize;
    private int timeTextSize;
    private int textColor;
    private int maxMinColor;
    private int markTextSize;
    private int averageColor;
    private int curveWidth;
    private int baselineWidth;
    private int baselineColor;
    private int curveColor;
    private int highWarnColor;
    private int lowWarnColor;
    //  时间标记标注与图表之间的线的宽度
    private int markLineWidth;
    //  线的颜色
    private int timeLabelColor;
    //  时间距离最下面的数值间距
    private int labelSpacing;
    //  平均值和刻度之间的间距
    private int avgLabelPadding;
    //  当前显示的正常的图表线颜色
    private int normalColor;
    //  当前的值颜色
    private int lastPointColor;
    private Drawable averageDrawable;
    /*end*/

    private int textPadding;
    private int markPadding;
    private MarkView markView;
    /**
     * Number of cubic segments added by the last drawCurve call. It is reset at the start of every
     * call.
     */
    int drawnSegments = 0;
    /**
     * Shared 3-slot buffer passed to convertValues and restoreValues. Callers read slot 0 as max,
     * 1 as min and 2 as average, and must read it at once because the next call overwrites it.
     */
    private final float[] tempBuffer = new float[3];
    /**
     * Timestamp of the point the callout shows. 0 means no selection: getMarkViewTimeStr then
     * returns "" and getValueStr returns -1.
     */
    private long pointTimestamp;
    /**
     * Reused result of getWarningTop. Each slot holds either a pixel Y or one of the codes -1, -2
     * and -3.
     */
    private final int[] warnTopBuffer = new int[2];
    private String minPrefix;
    private String maxPrefix;
    private String avgPrefix;
    // 单位是否是华氏度
    private boolean fahrenheit;
    // 单位温度显示精度，1为1位小数，2为2位小数
    private int decimalPlaces = 2;
    private Paint baselinePaint;
    private Paint textPaint;
    private Paint curvePaint;
    private Paint markLinePaint;
    private Paint maxMinPaint;
    private Paint markPaint;
    private Paint markTimePaint;
    private IChart chartControl;
    /**
     * Height of textPaint's font (bottom minus top), set in initPaints and used for every label
     * offset.
     */
    private int textHeight;
    /**
     * Combined ascent-to-descent height of the value font and the time font, so the callout can
     * fit one line of each.
     */
    private int markTextHeight;
    private final Path path = new Path();
    /**
     * Used in drawCurves to cut the normal band out of the warning-coloured layers.
     */
    private final Xfermode dstOutXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    private final Rect topRect = new Rect();
    private final Rect warnHighRect = new Rect();
    private final Rect warnLowRect = new Rect();
    /**
     * Set by getValueStr and read by getPointInTimeColor. drawMarkView calls getValueStr first, so
     * the level matches the value shown.
     */
    private WarnLevel warnStateLevel;
    /**
     * Offset read from a dimension resource in the constructor and handed to markView on each
     * draw.
     */
    public float markOffset;
    /**
     * Set by getAvgTop when max, min and average are all equal. drawCurves runs before drawAverage
     * in onDraw, so it sees the value left by the previous frame.
     */
    private boolean avgAtTop;
    /**
     * Scratch control points for drawCurve, kept as fields so drawing does not allocate.
     */
    private final Point tmpPoint = new Point();
    private final Point tmpPoint2 = new Point();
    /**
     * Pixel distance between the two baselines, recomputed at the start of every onDraw.
     */
    private int curveHeight;
    /**
     * Fixed in initPaints from the callout size, so it does not follow later layout changes.
     */
    private int topBaselineY;
    /**
     * Calibration offset passed to ChartMath whenever values are shown or compared with the range.
     */
    private int deviceCali;

    /**
     * Classifies one displayed value against the range. Limits are clamped to 0..100 for humidity
     * and to the int range for temperature, and the value and both limits are rounded to
     * decimalPlaces first. A value equal to a limit already counts as a warning: with limits
     * 20..30, 20 gives WARN_LOW and 30 gives WARN_HIGH.
     */
    private WarnLevel getWarnState(float point) {
        float min;
        float max;
        int minLimit;
        int maxLimit;
        if (ChartType.tem.equals(chartType)) {
            min = ChartMath.temLimit(fahrenheit, rangeMin, true);
            max = ChartMath.temLimit(fahrenheit, rangeMax, false);
            minLimit = Integer.MIN_VALUE + 1;
            maxLimit = Integer.MAX_VALUE;
        } else {
            min = ChartMath.humLimit(rangeMin, true);
            max = ChartMath.humLimit(rangeMax, false);
            minLimit = 0;
            maxLimit = 100;
        }
        min = ChartMath.clamp(min, minLimit, maxLimit);
        max = ChartMath.clamp(max, minLimit, maxLimit);
        point = ChartMath.roundTo(point, decimalPlaces);
        min = ChartMath.roundTo(min, decimalPlaces);
        max = ChartMath.roundTo(max, decimalPlaces);

        if (point <= min) {
            return WarnLevel.WARN_LOW;
        } else if (point >= max) {
            return WarnLevel.WARN_HIGH;
        } else {
            return WarnLevel.NO_WARN;
        }
    }

    /**
     * Builds a single path across all points. A y of -1 marks a gap and is skipped. Each valid
     * point followed by a valid point joins it with a cubic whose two control points sit at the
     * shared midpoint X, at the start and end heights. For example, (0,100) to (20,60) uses
     * controls (10,100) and (10,60), which gives flat tangents at every sample.
     */
    private void drawCurve(Canvas canvas, List<Point> points, int curveColor) {
        drawnSegments = 0;
        path.reset();

        int size = points.size();
        for (int i = 0; i < size; i++) {
            Point curPoint = points.get(i);
            // Gap points add nothing, so the curve breaks around them.
            if (curPoint.y == -1) {
                continue;
            }
            if (i != size - 1) {
                Point nextPoint = points.get(i + 1);
                // A point whose neighbour is a gap gets a tiny circle, so an isolated reading
                // still leaves a visible dot.
                if (nextPoint.y == -1) {
                    path.moveTo(curPoint.x, curPoint.y);
                    path.addCircle(curPoint.x, curPoint.y, 0.5f, Path.Direction.CW);
                    continue;
                }
                drawnSegments++;

                int midX = (curPoint.x + nextPoint.x) / 2;
                tmpPoint.x = midX;
                tmpPoint.y = curPoint.y;
                tmpPoint2.x = midX;
                tmpPoint2.y = nextPoint.y;
                path.moveTo(curPoint.x, curPoint.y);
                path.cubicTo(tmpPoint.x, tmpPoint.y, tmpPoint2.x, tmpPoint2.y, nextPoint.x, nextPoint.y);
            } else {
                // The last point also gets a dot, whether or not a segment reached it.
                path.moveTo(curPoint.x, curPoint.y);
                path.addCircle(curPoint.x, curPoint.y, 0.5f, Path.Direction.CW);
            }
        }
        // Colour and stroke style are set here because drawCurves switches the same paint to FILL
        // for its masking rectangles.
        curvePaint.setColor(curveColor);
        curvePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, curvePaint);
    }

    /**
     * Draws the average marker as a 5 px band at the average's Y, then its label. The label sits
     * below the band when the band is near the top baseline, higher up when it is near the bottom,
     * and just above it otherwise. getAvgTop also updates avgAtTop as a side effect.
     */
    private void drawAverage(Canvas canvas) {
        boolean dataPrepared = chartControl.hasData() && !chartControl.isEmpty();
        if (dataPrepared) {
            int avgTop = getAvgTop();
            int right = getWidth();
            int bottom = avgTop + 5;
            int bottomBaseline = getBottomBaselineY();
            // Keeps the band above the bottom baseline. With the baseline at 400 and avgTop at
            // 398, bottom would be 403, so the band moves to 395..400.
            if (bottom > bottomBaseline) {
                bottom = bottomBaseline;
                avgTop = bottomBaseline - 5;
            }
            averageDrawable.setBounds(0, avgTop, right, bottom);
            averageDrawable.draw(canvas);
            String avgStr = getAvgStr();
            AvgLineType avgLineType = getAvgLineType(avgTop);
            if (AvgLineType.nearMax.equals(avgLineType)) {
                canvas.drawText(avgStr, 0, avgTop + textHeight + avgLabelPadding + labelSpacing + 5 - textPadding, textPaint);
            } else if (AvgLineType.nearMin.equals(avgLineType)) {
                canvas.drawText(avgStr, 0, avgTop - textHeight * 2 - avgLabelPadding - labelSpacing + textPadding, textPaint);
            } else {
                canvas.drawText(avgStr, 0, avgTop - textHeight + textPadding - avgLabelPadding, textPaint);
            }
        }
    }

    /**
     * Draws in two passes: a CLEAR pass two pixels wider than the curve erases whatever curve
     * pixels lie on the baseline row, then the dashed line is drawn normally.
     */
    private void drawBaseline(Canvas canvas) {
        int y = getBottomBaselineY();
        baselinePaint.setXfermode(clearXfermode);
        baselinePaint.setStrokeWidth(curveWidth + 2);
        canvas.drawLine(0f, y, getWidth(), y, baselinePaint);
        // Mode and width are restored at once because drawTopBaseline shares this paint.
        baselinePaint.setXfermode(null);
        baselinePaint.setStrokeWidth(baselineWidth);
        canvas.drawLine(0f, y, getWidth(), y, baselinePaint);
    }

    /**
     * Chooses between a single-colour curve and a three-band curve using the codes from
     * getWarningTop. Screen Y grows downward, so the high-warning band lies above warnTopHigh and
     * the low-warning band below warnTopLow.
     */
    private void drawCurves(Canvas canvas) {
        curvePaint.setColor(curveColor);

        if (!chartControl.hasData() || (chartControl.isEmpty() && !chartControl.isReady())) { //  无数据图表
            return;
        }
        //  拿到X和Y轴坐标数据
        List<Point> markerPoints = chartControl.getMarkerPoints(chartType);
        //  没有数据
        if (markerPoints == null || markerPoints.isEmpty()) {
            return;
        }
        // When all values are equal, every point is moved to the controller's getChartMode() row,
        // so the curve is drawn flat.
        if (avgAtTop) {
            int centerY = chartControl.getChartMode();

            for (Point point : markerPoints) {
                point.y = centerY;
            }
        }
        //  温度或者呢湿度的值顶部
        int[] warnTop = getWarningTop();
        int warnTopHigh = warnTop[0];
        int warnTopLow = warnTop[1];
        if (warnTopHigh == -1 && warnTopLow == -1) { //  低值是-1和高值是-1都代表曲线没超过正常范围
            curvePaint.setStyle(Paint.Style.STROKE);
            drawCurve(canvas, markerPoints, curveColor);
        } else if (warnTopHigh == -2 && warnTopLow == -2) { //  全部曲线高于正常范围
            curvePaint.setStyle(Paint.Style.STROKE);
            drawCurve(canvas, markerPoints, highWarnColor);
        } else if (warnTopHigh == -3 && warnTopLow == -3) { //  全部曲线低于正常范围
            curvePaint.setStyle(Paint.Style.STROKE);
            drawCurve(canvas, markerPoints, lowWarnColor);
        } else {
            // Only one limit falls inside the data, so the missing edge falls back to the matching
            // baseline and the corresponding band stays empty.
            if (warnTopHigh == -1) { //  这边高值是-1代表曲线的高值不会超过正常范围
                warnTopHigh = getTopBaselineY(); //  取顶部基线
            }
            if (warnTopLow == -1) { //  这边低去是-1代表曲线的低值不会超过正常范围
                warnTopLow = getBottomBaselineY(); //  取底下的y轴最小值
            }
            //  定义曲线非正常范围的顶部和底部区域
            topRect.set(0, warnTopHigh, getWidth(), warnTopLow);
            warnHighRect.set(0, 0, getWidth(), warnTopHigh + topRect.height());
            warnLowRect.set(0, warnTopLow, getWidth(), getHeight());
            //  先选画正常范围区域的曲线
            curvePaint.setStyle(Paint.Style.STROKE);
            // The full curve is drawn in the normal colour first. The two layers below paint over
            // it only outside the normal band.
            drawCurve(canvas, markerPoints, curveColor);

            // Offscreen layer for the high colour. API 28 and later use the overload without
            // flags; older levels pass ALL_SAVE_FLAG.
            int countHigh;
            if (Build.VERSION.SDK_INT >= 28) {
                countHigh = canvas.saveLayer(0, 0, getWidth(), getHeight(), curvePaint);
            } else {
                countHigh = canvas.saveLayer(0, 0, getWidth(), getHeight(), curvePaint, Canvas.ALL_SAVE_FLAG);
            }
            drawCurve(canvas, markerPoints, highWarnColor);
            curvePaint.setXfermode(dstOutXfermode);
            curvePaint.setStyle(Paint.Style.FILL);
            // DST_OUT removes the high-coloured curve inside the normal band. That leaves it above
            // warnTopHigh, and also below warnTopLow until the low layer covers that part.
            canvas.drawRect(topRect, curvePaint);
            // Cleared so the next stroked curve on this paint draws normally.
            curvePaint.setXfermode(null);
            canvas.restoreToCount(countHigh);

            curvePaint.setXfermode(null);
            int countLow;
            if (Build.VERSION.SDK_INT >= 28) {
                countLow = canvas.saveLayer(0, 0, getWidth(), getHeight(), curvePaint);
            } else {
                countLow = canvas.saveLayer(0, 0, getWidth(), getHeight(), curvePaint, Canvas.ALL_SAVE_FLAG);
            }
            // The low-coloured curve minus everything above warnTopLow leaves only the part below
            // the low limit. Because this layer is drawn last, it covers any high colour left in
            // that area.
            drawCurve(canvas, markerPoints, lowWarnColor);
            curvePaint.setXfermode(dstOutXfermode);
            curvePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(warnHighRect, curvePaint);
            curvePaint.setXfermode(null);
            canvas.restoreToCount(countLow);
        }
    }

    /**
     * Places the max label just above the top baseline and the min label above the time-label row.
     * Both fall back to defaultValueText when the controller has no data.
     */
    private void drawMaxMin(Canvas canvas) {
        boolean dataPrepared = !chartControl.isEmpty() && chartControl.hasData();
        float startY = getTopBaselineY() - textHeight + textPadding - avgLabelPadding;
        canvas.drawText(dataPrepared ? getMaxStr() : getMaxStrDefault(), 0, startY, textPaint);
        startY = getHeight() - 6 - textHeight * 2 - labelSpacing - baselineWidth + textPadding;
        canvas.drawText(dataPrepared ? getMinStr() : getMinStrDefault(), 0, startY, textPaint);
    }

    /**
     * Average label: the controller's converted average plus calibration, rounded, passed through
     * calibrateHum with offset 0 for humidity, and converted to Fahrenheit if selected. With
     * decimalPlaces 0 the int cast truncates, so 23.7 shows as 23.
     */
    private String getAvgStr() {
        float[] warnLimitData = chartControl.convertValues(chartType, tempBuffer);
        float avg = warnLimitData[2] + ChartMath.getCaliValue(deviceCali);
        avg = ChartMath.roundValue(avg);
        if (ChartType.hum.equals(chartType)) {
            avg = ChartMath.calibrateHum(avg, 0);
        }
        if (fahrenheit) {
            avg = ChartMath.celsiusToFahrenheit(avg);
        }

        if (decimalPlaces == 0) {
            return avgPrefix + (int) avg + unit;
        }
        return avgPrefix + ChartMath.roundTo(avg, decimalPlaces) + unit;
    }

    /**
     * Converts the average into a Y offset from the top baseline. The fraction is (max − avg) /
     * (max − min), capped at 1. For example, max 30, min 20 and avg 27.5 give 0.25, which is 50 px
     * when curveHeight is 200. These are the controller's restored values, not the converted ones
     * used for labels.
     */
    private int getAvgTop() {
        float[] limitData = chartControl.restoreValues(chartType, tempBuffer);
        float max = limitData[0];
        float min = limitData[1];
        float avg = limitData[2];
        float avgTop;

        if (ChartMath.isEqual(max, min) && ChartMath.isEqual(max, avg)) {
            avgTop = 0.5f;
            avgAtTop = true;
        } else {
            avgTop = Math.min(1f, Math.abs(max - avg) / Math.abs(max - min));
            avgAtTop = false;
        }
        int realY = (int) (avgTop * curveHeight);
        return getTopBaselineY() + realY;
    }

    private int getBottomBaselineY() {
        // Leaves room under the chart for one line of time labels, the label spacing and a 3 px
        // margin.
        return getHeight() - textHeight - labelSpacing - 3;
    }

    /**
     * Same pipeline as getAvgStr, except humidity is capped at 100 before conversion.
     */
    private String getMaxStr() {
        float[] limitData = chartControl.convertValues(chartType, tempBuffer);
        float max = limitData[0] + ChartMath.getCaliValue(deviceCali);
        max = ChartMath.roundValue(max);
        if (ChartType.hum.equals(chartType)) {
            max = Math.min(100f, max);
        }
        if (fahrenheit) {
            max = ChartMath.celsiusToFahrenheit(max);
        }

        if (decimalPlaces == 0) {
            return maxPrefix + (int) max + unit;
        }
        return maxPrefix + ChartMath.roundTo(max, decimalPlaces) + unit;
    }

    private String getMaxStrDefault() {
        return maxPrefix + defaultValueText + unit;
    }

    /**
     * Same pipeline again, with humidity clamped to 0..100.
     */
    private String getMinStr() {
        float[] limitData = chartControl.convertValues(chartType, tempBuffer);
        float min = limitData[1] + ChartMath.getCaliValue(deviceCali);
        min = ChartMath.roundValue(min);
        if (ChartType.hum.equals(chartType)) {
            min = Math.min(Math.max(0f, min), 100f);
        }
        if (fahrenheit) {
            min = ChartMath.celsiusToFahrenheit(min);
        }

        if (decimalPlaces == 0) {
            return minPrefix + (int) min + unit;
        }
        return minPrefix + ChartMath.roundTo(min, decimalPlaces) + unit;
    }

    private String getMinStrDefault() {
        return minPrefix + defaultValueText + unit;
    }

    /**
     * Callout colour for the selected value: the high or low warning colour, or normalColor when
     * it is inside the range.
     */
    private int getPointInTimeColor() {
        switch (warnStateLevel) {
            case WARN_HIGH:
                return highWarnColor;
            case WARN_LOW:
                return lowWarnColor;
            default:
                return normalColor;
        }
    }

    private int getTopBaselineY() {
        return topBaselineY;
    }

    /**
     * Reports where the curve crosses the range as pixel Ys, or as codes: -1/-1 when it stays
     * inside, -2/-2 when it is entirely above, -3/-3 when it is entirely below. For a mixed case,
     * slot 0 or slot 1 is -1 when only one limit falls inside the data. Data max and min are
     * calibrated and, for temperature, converted to Fahrenheit, so they share a unit with the
     * limits.
     */
    private int[] getWarningTop() {
        float[] limitData = chartControl.restoreValues(chartType, tempBuffer);
        float max = limitData[0];
        float min = limitData[1];
        float cali = ChartMath.getCaliValue(deviceCali);
        float warnLimitMin;
        float warnLimitMax;
        float scaleMax;
        float scaleMin;
        int minLimit;
        int maxLimit;
        if (ChartType.tem.equals(chartType)) {
            warnLimitMin = ChartMath.temLimit(fahrenheit, rangeMin, true);
            warnLimitMax = ChartMath.temLimit(fahrenheit, rangeMax, false);
            scaleMax = ChartMath.roundValue(max + cali);
            if (fahrenheit) {
                scaleMax = ChartMath.celsiusToFahrenheit(scaleMax);
            }
            scaleMin = ChartMath.roundValue(min + cali);
            if (fahrenheit) {
                scaleMin = ChartMath.celsiusToFahrenheit(scaleMin);
            }
            minLimit = Integer.MIN_VALUE + 1;
            maxLimit = Integer.MAX_VALUE;
        } else {
            warnLimitMin = ChartMath.humLimit(rangeMin, true);
            warnLimitMax = ChartMath.humLimit(rangeMax, false);
            scaleMax = ChartMath.roundValue(max + cali);
            scaleMin = ChartMath.roundValue(min + cali);
            minLimit = 0;
            maxLimit = 100;

        }

        warnLimitMin = ChartMath.clamp(warnLimitMin, minLimit, maxLimit);
        warnLimitMax = ChartMath.clamp(warnLimitMax, minLimit, maxLimit);

        WarnType warnState = getWarnType(scaleMax, scaleMin, warnLimitMin, warnLimitMax);
        if (WarnType.WarnAllHigh.equals(warnState)) { //  曲线全部高于正常范围
            warnTopBuffer[0] = -2;
            warnTopBuffer[1] = -2;
            return warnTopBuffer;
        }
        if (WarnType.WarnAllLow.equals(warnState)) { //  曲线全部低于正常范围
            warnTopBuffer[0] = -3;
            warnTopBuffer[1] = -3;
            return warnTopBuffer;
        }
        if (WarnType.WarnHighLowNoIn.equals(warnState)) { //  曲线全部都属于正常范围内
            warnTopBuffer[0] = -1;
            warnTopBuffer[1] = -1;
            return warnTopBuffer;
        }


        // Each limit's position is its distance below the data max as a fraction of the data span.
        // For example, max 40, min 10 and limits 15..35 give 5/30 for the high limit and 25/30 for
        // the low one.
        float warnDataDelta = Math.abs(scaleMax - scaleMin);
        //  上下限距离顶部
        float warnDataTop = Math.abs(scaleMax - warnLimitMin) / warnDataDelta;
        float warnDataBottom = Math.abs(scaleMax - warnLimitMax) / warnDataDelta;
        int warnTop;
        int warnBottom;
        if (WarnType.WarnHighLowIn.equals(warnState)) { //  曲线有超出正常区域和低于正常区域的曲线

            //  拿到第一个顶部和底部y值（偏移6）
            warnTop = (int) (warnDataBottom * curveHeight) + getTopBaselineY() + 6;
            warnBottom = (int) (warnDataTop * curveHeight) + getTopBaselineY() - 6;
            warnTopBuffer[0] = warnTop;
            warnTopBuffer[1] = warnBottom;
            return warnTopBuffer;
        }
        if (WarnType.WarnLowIn.equals(warnState)) { //  只有低于正常区域的曲线
            warnBottom = (int) (warnDataTop * curveHeight) + getTopBaselineY() - 6;
            warnTopBuffer[0] = -1;
            warnTopBuffer[1] = warnBottom;
            return warnTopBuffer;
        }
        if (WarnType.WarnHighIn.equals(warnState)) { //  只有超出正常区域的曲线
            warnTop = (int) (warnDataBottom * curveHeight) + getTopBaselineY() + 6;
            warnTopBuffer[0] = warnTop;
            warnTopBuffer[1] = -1;
            return warnTopBuffer;
        }
        warnTopBuffer[0] = -1;
        warnTopBuffer[1] = -1;
        return warnTopBuffer;

    }

    private void drawTimeLabels(Canvas canvas) {
        List<TimeLabel> labelTimes = chartControl.getDataList();
        if (labelTimes == null || labelTimes.isEmpty()) {
            return;
        }
        int startY = getTopBaselineY();
        int endY = getBottomBaselineY();
        int timeStartY = endY + textPadding + labelSpacing;
        markLinePaint.setColor(timeLabelColor);
        for (TimeLabel label : labelTimes) {
            int x = label.getX();
            String timeStr = formatTime(label.getTime());
            canvas.drawText(timeStr, (int) (x - textPaint.measureText(timeStr) / 2), timeStartY, textPaint);
        }
    }

    private void drawTopBaseline(Canvas canvas) {
        float startY = getTopBaselineY();
        canvas.drawLine(0f, startY, getWidth(), startY, baselinePaint);
    }

    private AvgLineType getAvgLineType(int avgTop) {
        int pixelsLimit = textHeight + avgLabelPadding + labelSpacing;
        int topY = getTopBaselineY();
        int bottomY = getBottomBaselineY();
        if (Math.abs(topY - avgTop) < pixelsLimit) {
            return AvgLineType.nearMax;
        } else if (Math.abs(bottomY - avgTop) < pixelsLimit) {
            return AvgLineType.nearMin;
        } else {
            return AvgLineType.normal;
        }
    }

    private String formatValue(float value) {
        if (decimalPlaces == 0) {
            return "" + (int) value;
        } else {
            return "" + ChartMath.roundTo(value, decimalPlaces);
        }

    }

    private String formatTime(long ts) {
        String timeStr = TimeFormat.formatHour(ts);
        ChartTimeInterval type = chartControl.getTimeGroup();
        switch (type) {
            case hour_1_hour:
            case hour_15_min:
            case hour_2_hour:
            case hour_30_min:
            case hour_4_hour:
            case day_8_hour:
                return TimeFormat.formatHour(ts);
            case week_1_day:
                return TimeFormat.formatDay(ts);
            case week_2_day:
            case month_5_day:
            case month_15_day:
                return TimeFormat.formatDay(ts);
            case year_1_month:
                return TimeFormat.formatMonth(ts);
        }
        return timeStr;

    }

    /**
     * Compares the data extremes with the limits. "Top in range" means some data reaches the high
     * limit or above; "bottom in range" means some data reaches the low limit or below. With data
     * 18..32 and limits 20..30 both hold, giving WarnHighLowIn. With data 22..25 neither holds,
     * giving WarnHighLowNoIn. With data 35..40 only the high test holds and the high limit is at
     * or below min, giving WarnAllHigh.
     */
    private WarnType getWarnType(float max, float min, float warnLimitBottom, float warnLimitTOP) {
        boolean isTopInRange = Float.compare(warnLimitTOP, max) <= 0;
        boolean isBottomInRange = Float.compare(warnLimitBottom, min) >= 0;
        if (!isTopInRange && !isBottomInRange) {
            return WarnType.WarnHighLowNoIn;
        }
        if (isTopInRange && isBottomInRange) {
            return WarnType.WarnHighLowIn;
        }
        if (!isTopInRange && warnLimitBottom < max && warnLimitBottom >= min) {
            return WarnType.WarnLowIn;
        }
        if (isTopInRange && warnLimitTOP > min && warnLimitBottom <= min) {
            return WarnType.WarnHighIn;
        }
        if (warnLimitTOP <= min) {
            return WarnType.WarnAllHigh;
        }
        if (warnLimitBottom >= max) {
            return WarnType.WarnAllLow;
        }
        return null;
    }

    /**
     * Reads XML attributes, using the constructor's defaults as fallbacks, then recycles the
     * TypedArray as the platform requires.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ThingTemHumSmartChart);
        baselineColor = typedArray.getColor(R.styleable.ThingTemHumSmartChart_baselineColor, baselineColor);
        baselineWidth = typedArray.getDimensionPixelSize(R.styleable.ThingTemHumSmartChart_baselineWidth, baselineWidth);

        curveColor = typedArray.getColor(R.styleable.ThingTemHumSmartChart_curveColor, curveColor);
        curveWidth = typedArray.getDimensionPixelSize(R.styleable.ThingTemHumSmartChart_curveWidth, curveWidth);
        highWarnColor = typedArray.getColor(R.styleable.ThingTemHumSmartChart_highWarnColor, highWarnColor);
        lowWarnColor = typedArray.getColor(R.styleable.ThingTemHumSmartChart_lowWarnColor, lowWarnColor);

        textColor = typedArray.getColor(R.styleable.ThingTemHumSmartChart_textColor, textColor);
        maxMinColor = typedArray.getColor(R.styleable.ThingTemHumSmartChart_textColor, maxMinColor);
        textSize = typedArray.getDimensionPixelSize(R.styleable.ThingTemHumSmartChart_textSize, textSize);
        CharSequence unitCharArray = typedArray.getText(R.styleable.ThingTemHumSmartChart_unit);
        if (unitCharArray != null) {
            unit = unitCharArray.toString();
        } else {
            unit = "";
        }
        // defaultValueText is only replaced when the attribute is present; otherwise the
        // constructor's value stays.
        unitCharArray = typedArray.getText(R.styleable.ThingTemHumSmartChart_defaultValue);
        if (unitCharArray != null) {
            defaultValueText = unitCharArray.toString();
        }

        timeLabelColor = typedArray.getColor(R.styleable.ThingTemHumSmartChart_markLineColor, timeLabelColor);
        markLineWidth = typedArray.getDimensionPixelSize(R.styleable.ThingTemHumSmartChart_markLineWidth, markLineWidth);
        labelSpacing = typedArray.getDimensionPixelSize(R.styleable.ThingTemHumSmartChart_labelSpacing, labelSpacing);
        avgLabelPadding = typedArray.getDimensionPixelSize(R.styleable.ThingTemHumSmartChart_avgLabelPadding, avgLabelPadding);

        normalColor = typedArray.getColor(R.styleable.ThingTemHumSmartChart_normalColor, normalColor);
        lastPointColor = typedArray.getColor(R.styleable.ThingTemHumSmartChart_lastPointColor, lastPointColor);

        markTextSize = typedArray.getDimensionPixelSize(R.styleable.ThingTemHumSmartChart_markTextSize, markTextSize);
        timeTextSize = typedArray.getDimensionPixelSize(R.styleable.ThingTemHumSmartChart_timeTextSize, timeTextSize);
        markPadding = typedArray.getDimensionPixelSize(R.styleable.ThingTemHumSmartChart_markPadding, markPadding);

        // This is null when the attribute is absent. drawAverage draws it whenever there is data,
        // so it must be supplied here or through setAverageDrawable.
        averageDrawable = typedArray.getDrawable(R.styleable.ThingTemHumSmartChart_averageDrawable);

        // The attribute is the enum ordinal. A value outside ChartType.values() throws
        // ArrayIndexOutOfBoundsException.
        int index = typedArray.getInt(R.styleable.ThingTemHumSmartChart_chartType, 0);
        chartType = ChartType.values()[index];
        typedArray.recycle();
    }

    /**
     * Creates every paint, derives the text metrics used for layout, and fixes topBaselineY. It
     * runs once from the constructor after readAttributes, so the paints reflect the XML values.
     */
    private void initPaints() {
        baselinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        baselinePaint.setColor(baselineColor);
        baselinePaint.setStrokeWidth(baselineWidth);
        // The dash length and gap come from dimension resources. Every line drawn with
        // baselinePaint is dashed.
        float intervals[] = new float[]{getResources().getDimension(com.calverex.smart.base.R.dimen.dash_width),
                getResources().getDimension(com.calverex.smart.base.R.dimen.dash_gap)};
        baselinePaint.setPathEffect(new DashPathEffect(intervals, 0));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setColor(curveColor);
        curvePaint.setStrokeWidth(curveWidth);

        markLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markLinePaint.setStrokeWidth(markLineWidth);
        markLinePaint.setColor(timeLabelColor);

        maxMinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maxMinPaint.setColor(maxMinColor);
        maxMinPaint.setTextSize(textSize);

        markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markPaint.setColor(normalColor);
        markPaint.setTextSize(markTextSize);
        markPaint.setTypeface(Typeface.DEFAULT_BOLD);

        markTimePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markTimePaint.setTextSize(timeTextSize);
        markTimePaint.setTypeface(Typeface.DEFAULT_BOLD);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float bottom = fontMetrics.bottom;
        float top = fontMetrics.top;
        int fontHeight = (int) (bottom - top);
        float descent = fontMetrics.descent;
        float ascent = fontMetrics.ascent;
        // Offset added to drawText's baseline Y so labels line up with the layout math. fontHeight
        // / 2 is integer division.
        float desPadding = fontHeight / 2 + (descent - ascent) / 2 - bottom;
        textPadding = (int) desPadding;
        textHeight = fontHeight;
        ChartLog.debug("ThingTemHumSmartChart--initPaint  desTextBottom=" + bottom
                + ",desTextTop=" + top + ",desTextHeight=" + fontHeight
                + ",desPadding=" + textPadding + ",desTextHeight=" + fontHeight
                + ",desTextAscent=" + ascent + ",desTextDescent=" + descent);
        Paint.FontMetrics maxFontMetrics = markPaint.getFontMetrics();
        Paint.FontMetrics sporTextMetrics = markTimePaint.getFontMetrics();
        markTextHeight = (int) (maxFontMetrics.descent - maxFontMetrics.ascent) + (int) (sporTextMetrics.descent - sporTextMetrics.ascent);
        Context context = getContext();
        markView = new MarkView(context);
        // Space above the chart for the callout (padding on both sides plus both text lines), plus
        // fixed margins of 80 and 10 px and twice the baseline width. For example, padding 8, text
        // height 50 and width 1 give 16 + 50 + 80 + 2 + 10 = 158.
        topBaselineY = markPadding * 2 + markTextHeight + 80 + baselineWidth * 2 + 10;
        ChartLog.debug("ThingTemHumSmartChart--initPaint  mTopBaseLineY=" + topBaselineY + ",mMarkViewTextBottomPadding=" + markPadding + ",mMarkViewTextHeight=" + markTextHeight);
        maxPrefix = getContext().getString(R.string.chart_max) + " ";
        minPrefix = getContext().getString(R.string.chart_min) + " ";
        avgPrefix = getContext().getString(R.string.chart_average) + " ";
    }

    /**
     * Draws the callout for pointTimestamp, with a vertical cursor line from its bottom to the
     * bottom baseline. When there is nothing to show, or the point's X is outside the view, it
     * resets pointTimestamp to 0 so later frames skip the callout.
     */
    public void drawMarkView(Canvas canvas) {

        // formatValue never returns an empty string, so the early return below depends on timeStr.
        // A non-empty timeStr also means getPointAt returned a point, which the isLacking call
        // relies on.
        String value = formatValue(getValueStr()); //  温度或者湿度的值
        String timeStr = getMarkViewTimeStr(); //  时间
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(timeStr)) {
            setPointTimestamp(0);
            return;
        }
        int offsetX = chartControl.getIndexAt(pointTimestamp);
        boolean lacking = chartControl.getPointAt(pointTimestamp).isLacking();
        //  超出边界
        if (offsetX < 0 || offsetX > getWidth()) {
            setPointTimestamp(0);
            return;
        }
        ChartLog.debug("ThingTemHumSmartChart--drawThingMarkView  init");
        int valueTextWidth = (int) markPaint.measureText(value);
        int unitTextWidth = (int) markTimePaint.measureText(unit);
        int sportTextWidth = (int) markTimePaint.measureText(timeStr);
        // The callout is as wide as the wider of its two lines: value plus unit, or the time.
        int markWidth = Math.max(valueTextWidth + unitTextWidth, sportTextWidth);
        int markHeight = markTextHeight;

        int markViewWidth = markWidth + markPadding * 2;
        int markViewHeight = markHeight + markPadding * 2;
        //  定点在markView中间
        int halfWidth = markViewWidth / 2;
        int cursorOffsetX = halfWidth - 10;

        markView.setPointColor(averageColor);
        markView.setOffset(markOffset);

        //  指定绘制的区域，不超出视图左右边界
        int leftOffset = offsetX - halfWidth;
        int left = leftOffset;
        int right = leftOffset + markViewWidth;
        // Keeps the callout inside the view. With width 1080, callout width 200 and point X 50,
        // leftOffset is -50, so the callout is placed at 0..200 rather than centred.
        if (leftOffset <= 0) {
            left = 0;
            right = markViewWidth;
            cursorOffsetX = Math.max(0, cursorOffsetX - Math.abs(leftOffset));
        } else if (leftOffset >= getWidth() - markViewWidth) {
            left = getWidth() - markViewWidth;
            right = getWidth();
            cursorOffsetX = Math.min(markViewWidth - 20, cursorOffsetX + Math.abs(leftOffset - left));
        }
        // The cursor X is kept markLineWidth away from both edges, so the line is never clipped.
        int cursorX = Math.min(getWidth() - markLineWidth, Math.max(markLineWidth, offsetX));
        int pointInTimeColor = getPointInTimeColor();
        markView.setContent(value, unit, timeStr, markTextSize, timeTextSize, pointInTimeColor, pointInTimeColor, markPadding);
        markView.setLacking(lacking);
        markView.setBounds(left, 0, right, markViewHeight);

        markView.draw(canvas);
        int bottomY = getBottomBaselineY();
        canvas.drawLine(cursorX, markViewHeight, cursorX, bottomY, markLinePaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        ChartLog.info("ThingTemHumSmartChart--onDraw");
        super.onDraw(canvas);
        curveHeight = getBottomBaselineY() - getTopBaselineY();
        ChartLog.debug("ThingTemHumSmartChart--onDraw  mChartCurveDrawViewHeight=" + curveHeight);
        //  为空不画曲线
        if (chartControl != null) {
            // The controller gets the drawable width, the curve height minus a 6 px margin at each
            // end, and a Y origin 6 px below the top baseline.
            chartControl.setColors(getWidth(), curveHeight - 6 * 2, getTopBaselineY() + 6);
            drawTopBaseline(canvas);
            drawTimeLabels(canvas);
            drawCurves(canvas);
            drawAverage(canvas);
            drawMaxMin(canvas);
            drawMarkView(canvas);
            drawBaseline(canvas);
        }


    }

    public IChart getChartControl() {
        return chartControl;
    }

    public String getChartUnit() {
        return unit;
    }

    public ChartType getCurrentType() {
        return chartType;
    }

    public int getCurveLineColor() {
        return curveColor;
    }

    /**
     * Returns "" when nothing is selected or the controller has no point for the timestamp.
     * drawMarkView treats that as "hide the callout".
     */
    public String getMarkViewTimeStr() {
        ChartPoint point = chartControl.getPointAt(pointTimestamp);
        if (pointTimestamp == 0 || point == null) {
            return "";
        }
        return TimeFormat.formatDateTime(point.getTimestamp());
    }

    public long getPointTimestamp() {
        return pointTimestamp;
    }

    /**
     * 取移动点的值
     */
    public float getValueStr() {
        ChartPoint point = chartControl.getPointAt(pointTimestamp);
        if (pointTimestamp == 0 || point == null) {
            return -1;
        }
        float value = point.getValue(chartType);
        if (ChartType.tem.equals(chartType)) {
            value = ChartMath.calibrateTem(fahrenheit, value, deviceCali);
        } else {
            value = ChartMath.calibrateHum(value, deviceCali);
        }
        warnStateLevel = getWarnState(value);
        return value;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //  处理Marker的事件
        boolean res = chartControl.onTouchMarker(this, event);
        if (res) {
            return true;
        }
        getParent().requestDisallowInterceptTouchEvent(false);
        return super.onTouchEvent(event);
    }

    /**
     * Updates the fields and pushes the colours into their paints. It does not invalidate.
     */
    public void setBaseColors(int baselineColor, int textColor, int markTextColor) {
        this.baselineColor = baselineColor;
        this.textColor = textColor;
        maxMinColor = markTextColor;
        baselinePaint.setColor(this.baselineColor);
        textPaint.setColor(this.textColor);
        maxMinPaint.setColor(maxMinColor);
    }

    /**
     * Passing -1 as the normal colour selects the default temperature or humidity curve colour
     * from resources. These values are only stored; drawCurves reads them on the next frame.
     */
    public void setCurveColors(ChartType type, int normalCurColor, int highWarnCurColor, int lowWarnCurColor) {
        if (normalCurColor == -1) {
            if (type == ChartType.tem) {
                curveColor = ContextCompat.getColor(context, R.color.tem_curve);
            } else {
                curveColor = ContextCompat.getColor(context, R.color.hum_curve);
            }
        } else {
            curveColor = normalCurColor;
        }
        highWarnColor = highWarnCurColor;
        lowWarnColor = lowWarnCurColor;
    }

    public void setCurveNormalLineColor(int color) {

    }

    public void setDeviceCali(int cali) {
        deviceCali = cali;
    }

    /**
     * Number of decimal places used for display and warning comparisons. 0 switches formatting to
     * truncation by int cast.
     */
    public void setDevicePoint(int point) {
        decimalPlaces = point;
    }

    /**
     * Kept for setCurveColors, which resolves colour resources after construction.
     */
    private Context context;
    public ThingTemHumSmartChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults are set before readAttributes so XML values override them. The software layer means
     * the CLEAR and DST_OUT drawing in drawBaseline and drawCurves runs on the software rendering
     * path.
     */
    public ThingTemHumSmartChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ChartLog.debug("ThingTemHumSmartChart--TemHumTrendChart");
        this.context = context;
        markOffset = getResources().getDimension(com.calverex.smart.base.R.dimen.mark_offset);
        //  基线颜色
        baselineColor = Color.BLACK;
        baselineWidth = 1;
        //  刻度颜色
        textColor = Color.GRAY;
        textSize = 12;
        unit = "";
        defaultValueText = "";

        averageColor = ContextCompat.getColor(context, R.color.mark_point);

        //  曲线颜色
        curveColor = Color.WHITE;
        curveWidth = 4;
        highWarnColor = Color.RED;
        lowWarnColor = Color.RED;

        markLineWidth = 1;
        timeLabelColor = Color.CYAN;
        labelSpacing = 4;
        avgLabelPadding = 4;
        markTextSize = 30;
        markPadding = 8;

        maxMinColor = Color.GRAY;
        normalColor = Color.WHITE;
        lastPointColor = R.color.last_point;
        timeTextSize = 12;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        readAttributes(attrs);
        initPaints();
    }

    /**
     * Also registers this view with the controller through attachView.
     */
    public void setChart(IChart chart) {
        chartControl = chart;
        chartControl.attachView(this);
    }

    /**
     * Keeps the view's and the controller's chart type the same, so point lookups and value
     * conversions use the same series.
     */
    public void setChartType(ChartType type) {
        chartType = type;
        chartControl.setChartType(chartType);
    }

    public void setPointTimestamp(long pointTimestamp) {
        ChartLog.debug("ThingTemHumSmartChart--setPointTimestamp  pointTimeStamp=" + pointTimestamp);
        this.pointTimestamp = pointTimestamp;
    }

    public void setChartUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Both the conversion flag and the unit text change, and the view is invalidated at once.
     */
    public void setFahrenheitUnit(boolean isFahrenheit, String unit) {
        fahrenheit = isFahrenheit;
        this.unit = unit;
        invalidate();
    }

    /**
     * markPointColor is used for the callout's point. normalMaxMinColor sets both the in-range
     * callout colour and lastPointColor.
     */
    public void setMarkColors(int markPointColor, int normalMaxMinColor, int normalTextColor, int markLineColor) {
        timeLabelColor = markLineColor;
        averageColor = markPointColor;
        normalColor = normalMaxMinColor;
        lastPointColor = normalMaxMinColor;
        markLinePaint.setColor(timeLabelColor);
        markPaint.setColor(normalColor);
    }

    /**
     * Raw bounds; they are converted and clamped each time they are used. The view is invalidated
     * so the curve colours update.
     */
    public void setRange(float min, float max) {
        rangeMin = min;
        rangeMax = max;
        invalidate();
    }

    public void setAverageDrawable(Drawable averageDrawable) {
        this.averageDrawable = averageDrawable;
    }
}
