/*
 * Draws a chart's marker label: a rounded box in the caller's bounds, moved down by offset, with
 * value and unit on one line and the time beneath it. Callers set colour, content and bounds
 * first; draw only reads these stored values and measures no text, so the bounds must already fit
 * it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/** The label a sensor chart draws over the picked reading: its value and unit above its time, on a rounded box. */
public class MarkView {
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private String value = "";
    private String unit = "";
    private String time = "";
    private int padding;
    private float offset;
    private boolean lacking;

    public MarkView(Context context) {
        boxPaint.setColor(Color.WHITE);
    }

    public void setPointColor(int color) {
        boxPaint.setColor(color);
        // setColor also replaces the alpha, so the alpha of 40 out of 255 has to come after it or
        // the box would be opaque.
        boxPaint.setAlpha(40);
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public void setContent(String value, String unit, String time, int valueTextSize, int timeTextSize, int valueColor,
                           int timeColor, int padding) {
        this.value = value == null ? "" : value;
        this.unit = unit == null ? "" : unit;
        this.time = time == null ? "" : time;
        valuePaint.setTextSize(valueTextSize);
        valuePaint.setColor(valueColor);
        timePaint.setTextSize(timeTextSize);
        timePaint.setColor(timeColor);
        this.padding = padding;
    }

    /** A reading the device did not report: no value is shown. */
    public void setLacking(boolean lacking) {
        this.lacking = lacking;
    }

    public void setBounds(int left, int top, int right, int bottom) {
        bounds.set(left, top, right, bottom);
    }

    public void draw(Canvas canvas) {
        canvas.drawRoundRect(new RectF(bounds.left, bounds.top + offset, bounds.right, bounds.bottom + offset), padding, padding, boxPaint);
        float x = bounds.left + padding;
        // ascent is negative, so subtracting it drops the baseline one ascent below the padded
        // top: top 0, offset 0, padding 10 and ascent -30 give 40.
        float valueBaseline = bounds.top + offset + padding - valuePaint.ascent();
        canvas.drawText(lacking ? "--" : value + unit, x, valueBaseline, valuePaint);
        // Continuing that example, a value descent of 8 and a time ascent of -20 put the time's
        // baseline at 40 + 8 + 20 = 68.
        canvas.drawText(time, x, valueBaseline + valuePaint.descent() - timePaint.ascent(), timePaint);
    }
}
