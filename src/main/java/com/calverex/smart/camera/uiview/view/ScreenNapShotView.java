/*
 * Keeps the frame in percent and turns it into pixels only to draw it and to test touches, so it
 * holds its place when the view changes size. A press first looks for a corner within touchSlop,
 * then for the inside of the frame, and declines the gesture when it finds neither. Each move
 * turns the pixel change into percent and passes it to drag; lifting or cancelling releases the
 * frame and reports its edges rounded to whole percents. onDraw shades everything outside the
 * frame and strokes its border.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop frame laid over the camera's picture on the screen snapshot page: one rectangle, given and
 * told in percent of the view (left, top, right, bottom). A drag inside moves it, a drag at a corner
 * resizes it; each finished drag is told through {@link IScreenNapShotCallback#onActionUp}.
 */
public class ScreenNapShotView extends View {

    /**
     * Only corner drags keep this gap; setRect can set a smaller frame.
     */
    private static final float MIN_PERCENT = 10f;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    /**
     * Until setRect is called, the frame covers the middle half of the view.
     */
    private final RectF percent = new RectF(25, 25, 75, 75);
    private final float touchSlop;
    private IScreenNapShotCallback callback;
    /** -1 none, 0..3 the corner held (left-top, right-top, right-bottom, left-bottom), 4 the whole frame. */
    private int held = -1;
    private float lastX;
    private float lastY;

    public ScreenNapShotView(Context context) {
        this(context, null);
    }

    public ScreenNapShotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Each corner can be grabbed from up to 24 dp away in either direction.
        touchSlop = 24 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        shadePaint.setColor(0x80000000);
    }

    public void setCallback(IScreenNapShotCallback callback) {
        this.callback = callback;
    }

    public void setRect(int left, int top, int right, int bottom) {
        percent.set(left, top, right, bottom);
        // Reversed edges are swapped, so setRect(80, 10, 20, 60) gives left 20, top 10, right 80,
        // bottom 60.
        percent.sort();
        invalidate();
    }

    private RectF frame() {
        // For example, left 25 percent of a 400 px wide view is 100 px.
        return new RectF(percent.left * getWidth() / 100f, percent.top * getHeight() / 100f,
                percent.right * getWidth() / 100f, percent.bottom * getHeight() / 100f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF f = frame();
        // The bands above and below span the full width, and the side bands lie only between the
        // frame's top and bottom, so none of them overlap.
        canvas.drawRect(0, 0, getWidth(), f.top, shadePaint);
        canvas.drawRect(0, f.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, f.top, f.left, f.bottom, shadePaint);
        canvas.drawRect(f.right, f.top, getWidth(), f.bottom, shadePaint);
        canvas.drawRect(f, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A view that has not been laid out has no size to divide the moves by, so the gesture is
        // declined.
        if (getWidth() == 0 || getHeight() == 0) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are tested before the inside, so a press near a corner resizes the frame
                // even when it falls inside it.
                held = cornerAt(x, y);
                if (held < 0 && frame().contains(x, y)) held = 4;
                lastX = x;
                lastY = y;
                // Declining the press stops the rest of this gesture from reaching the view.
                return held >= 0;
            case MotionEvent.ACTION_MOVE:
                if (held < 0) return false;
                // Pixel changes become percent; 20 px to the right on a 400 px wide view is 5
                // percent.
                drag((x - lastX) * 100f / getWidth(), (y - lastY) * 100f / getHeight());
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (held < 0) return false;
                held = -1;
                if (callback != null) {
                    callback.onActionUp(Math.round(percent.left), Math.round(percent.top),
                            Math.round(percent.right), Math.round(percent.bottom));
                }
                return true;
            default:
                return false;
        }
    }

    private int cornerAt(float x, float y) {
        RectF f = frame();
        float[][] corners = {{f.left, f.top}, {f.right, f.top}, {f.right, f.bottom}, {f.left, f.bottom}};
        for (int i = 0; i < corners.length; i++) {
            // Corners are tried in order and the first one in reach wins, which matters when a
            // small frame puts two corners within touchSlop of the press.
            if (Math.abs(corners[i][0] - x) <= touchSlop && Math.abs(corners[i][1] - y) <= touchSlop) return i;
        }
        return -1;
    }

    /** Moves the held corner or the whole frame by the given percent, inside the view and no smaller than MIN_PERCENT. */
    private void drag(float dx, float dy) {
        if (held == 4) {
            // The move is shortened so that no edge leaves the view; with left at 5, a move of -8
            // becomes -5.
            dx = Math.max(-percent.left, Math.min(100 - percent.right, dx));
            dy = Math.max(-percent.top, Math.min(100 - percent.bottom, dy));
            percent.offset(dx, dy);
            return;
        }
        // Each corner moves one horizontal and one vertical edge, and the clamp keeps MIN_PERCENT
        // between opposite edges; with right at 50, left can go no higher than 40.
        if (held == 0 || held == 3) percent.left = clamp(percent.left + dx, 0, percent.right - MIN_PERCENT);
        if (held == 1 || held == 2) percent.right = clamp(percent.right + dx, percent.left + MIN_PERCENT, 100);
        if (held == 0 || held == 1) percent.top = clamp(percent.top + dy, 0, percent.bottom - MIN_PERCENT);
        if (held == 2 || held == 3) percent.bottom = clamp(percent.bottom + dy, percent.top + MIN_PERCENT, 100);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public interface IScreenNapShotCallback {
        void onActionUp(int left, int top, int right, int bottom);
    }
}
