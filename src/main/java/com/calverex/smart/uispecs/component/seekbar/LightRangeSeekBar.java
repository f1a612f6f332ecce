/*
 * Draws a gradient track with two white thumbs and turns touch positions into a range within the
 * bounds. Values map to x through xOf and back through valueOf; both are inset by the thumb
 * radius, so a thumb at either bound stays fully inside the padding. A touch down picks a thumb
 * through the dragging field, move updates that thumb and reports each step, and up or cancel
 * reports the final range once. The track gradient is built lazily in onDraw and dropped whenever
 * the style or the size changes, because its end points are in pixels.
 */
package com.calverex.smart.uispecs.component.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.SeekBarStyle;

/**
 * The lighting range slider: a track between two bounds with two thumbs, the lowest and the highest
 * value of a group of lights. A drag moves the nearer thumb (never past the other) and tells the
 * listener of the range while dragged and when let go.
 */
public class LightRangeSeekBar extends View {

    public interface OnRangeChangedListener {
        void onProgressChanged(LightRangeSeekBar view, float min, float max);

        void onStopTrackingTouch(LightRangeSeekBar view, float min, float max);
    }

    /**
     * Gradient stops for each style, spread evenly from the lower bound's x to the upper bound's
     * x; the hue list ends on the colour it starts with.
     */
    private static final int[] BRIGHT = {0xFF303030, 0xFFFFFFFF};
    private static final int[] TEMP = {0xFFFFB46B, 0xFFCADAFF};
    private static final int[] HUE = {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int[] colors = BRIGHT;
    private float lowerBound = 0;
    private float upperBound = 100;
    /**
     * The bounds are what the track spans; minValue and maxValue are kept between them, and
     * minValue is never above maxValue.
     */
    private float minValue = 0;
    private float maxValue = 100;
    /** The thumb being dragged: 0 none, 1 the lower, 2 the upper. */
    private int dragging;
    private OnRangeChangedListener listener;

    public LightRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        thumbPaint.setColor(Color.WHITE);
        // A thumb shadow with a 2dp blur, offset 1dp down, in translucent black; converted to
        // pixels through density.
        thumbPaint.setShadowLayer(2 * density, 0, density, 0x40000000);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setCurrentStyle(SeekBarStyle style) {
        colors = style == SeekBarStyle.TEMP ? TEMP : style == SeekBarStyle.COLOUR ? HUE : BRIGHT;
        // Clearing the shader makes the next onDraw build a gradient from the new colours.
        trackPaint.setShader(null);
        invalidate();
    }

    /** The values the track spans, e.g. 1..100 for brightness. */
    public void setBounds(int lower, int upper) {
        lowerBound = lower;
        upperBound = upper;
        // Re-applies the current values so they are clamped into the new bounds, e.g. a range of
        // 0..100 becomes 1..100 after setBounds(1, 100).
        setValues(minValue, maxValue);
    }

    /** The range's two values, kept within the bounds. */
    public void setValues(float min, float max) {
        // Takes the two values in either order: setValues(80, 20) stores 20 and 80.
        minValue = clamp(Math.min(min, max));
        maxValue = clamp(Math.max(min, max));
        invalidate();
    }

    private float clamp(float value) {
        return Math.max(lowerBound, Math.min(upperBound, value));
    }

    private float radius() {
        return 12 * density;
    }

    private float xOf(float value) {
        float span = upperBound - lowerBound;
        float ratio = span == 0 ? 0 : (value - lowerBound) / span;
        // Example at density 3 with no padding and a 300 px width: the radius is 36 and the usable
        // width 228, so 50 on 0..100 lands at 36 + 0.5 * 228 = 150. Equal bounds put every value
        // at the left end.
        return getPaddingLeft() + radius() + ratio * (getWidth() - getPaddingLeft() - getPaddingRight() - 2 * radius());
    }

    private float valueOf(float x) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * radius();
        // Before layout the usable width is zero or less, and every touch maps to the lower bound;
        // otherwise this inverts xOf and clamps, so a touch past either end gives that bound.
        float ratio = width <= 0 ? 0 : (x - getPaddingLeft() - radius()) / width;
        return clamp(lowerBound + ratio * (upperBound - lowerBound));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The thumb diameter plus 8dp, i.e. 32dp, plus vertical padding; resolveSize lets an exact
        // or smaller parent spec win.
        int height = (int) (2 * radius() + 8 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float left = xOf(lowerBound);
        float right = xOf(upperBound);
        // Built only once the track has positive width, with its ends tied to the current pixel
        // positions of the bounds.
        if (trackPaint.getShader() == null && right > left) {
            trackPaint.setShader(new LinearGradient(left, 0, right, 0, colors, null, Shader.TileMode.CLAMP));
        }
        // The track is 8dp tall with fully round ends.
        float half = 4 * density;
        canvas.drawRoundRect(new RectF(left, cy - half, right, cy + half), half, half, trackPaint);
        canvas.drawCircle(xOf(minValue), cy, radius(), thumbPaint);
        canvas.drawCircle(xOf(maxValue), cy, radius(), thumbPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The pixel positions of the bounds change with the size, so the old gradient is dropped.
        trackPaint.setShader(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = valueOf(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; a tie goes to the lower one.
                dragging = Math.abs(value - minValue) <= Math.abs(value - maxValue) ? 1 : 2;
                // Keeps a scrolling parent from taking over the gesture while a thumb is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                move(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                move(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    // The release position is applied first so the final report matches where the
                    // finger left; the dragging check reports the stop only for a gesture that
                    // picked a thumb.
                    move(value);
                    dragging = 0;
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, minValue, maxValue);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(float value) {
        if (dragging == 1) {
            // valueOf has already clamped the value to the bounds; here the lower thumb is held at
            // or below the upper one, and the upper at or above the lower.
            minValue = Math.min(value, maxValue);
        } else if (dragging == 2) {
            maxValue = Math.max(value, minValue);
        } else {
            // No thumb is selected, so nothing changes and the listener is not told.
            return;
        }
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, minValue, maxValue);
        }
    }
}
