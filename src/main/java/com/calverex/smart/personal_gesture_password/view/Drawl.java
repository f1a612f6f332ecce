/*
 * Turns touches into a dot sequence and draws it. onTouchEvent fills chosen and the finger
 * position, onDraw paints from them, and the finished gesture goes to the callback set through
 * setCallBack. GestureLockView drives the pad through setState and clear, and chosen lives until
 * the next touch-down or clear(). The pad stays drawn after the finger lifts, so the owner's state
 * change colours the stroke just made.
 */
package com.calverex.smart.personal_gesture_password.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The pattern pad: nine dots, three by three, numbered 1 to 9 row by row. A stroke joins the dots
 * it passes over (each once); when the finger lifts, the joined dots' numbers, in order, are the
 * gesture handed to the callback (empty when no dot was joined).
 */
public class Drawl extends View {

    public interface GestureCallBack {
        void onGestureFinished(String password, int passwordType);
    }

    /**
     * These pick the one colour onDraw uses for the joined dots and the lines between them;
     * unjoined dots are always grey.
     */
    static final int STATE_NORMAL = 0;
    static final int STATE_ERROR = 1;
    static final int STATE_SUCCESS = 2;

    /**
     * Dot indexes 0 to 8 in the order they were joined; the gesture string adds 1 to each.
     */
    private final List<Integer> chosen = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GestureCallBack callBack;
    private int state = STATE_NORMAL;
    /**
     * A value of -1 means no finger is down, and onDraw then skips the line trailing to the
     * finger.
     */
    private float fingerX = -1;
    private float fingerY = -1;

    public Drawl(Context context) {
        super(context);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    void setCallBack(GestureCallBack callBack) {
        this.callBack = callBack;
    }

    void setState(int state) {
        this.state = state;
        invalidate();
    }

    void clear() {
        chosen.clear();
        state = STATE_NORMAL;
        fingerX = fingerY = -1;
        invalidate();
    }

    /**
     * The grid is square, so the shorter side sets the cell; a 300 by 450 view gives a cell of
     * 100.
     */
    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    /**
     * The grid is centred in the view. For dot 4 in a 300 by 450 view: x = 0 + 1.5 * 100 = 150,
     * and y = (450 - 300) / 2 + 1.5 * 100 = 225.
     */
    private float centerX(int dot) {
        return (getWidth() - 3 * cell()) / 2 + (dot % 3 + 0.5f) * cell();
    }

    private float centerY(int dot) {
        return (getHeight() - 3 * cell()) / 2 + (dot / 3 + 0.5f) * cell();
    }

    /** The dot under (x, y), or -1. */
    private int dotAt(float x, float y) {
        // The hit radius is cell/3, twice the drawn radius of cell/6, so the finger need not be on
        // the painted circle. Centres are one cell apart and two radii add up to less than a cell,
        // so at most one dot matches.
        float radius = cell() / 3;
        for (int dot = 0; dot < 9; dot++) {
            float dx = x - centerX(dot);
            float dy = y - centerY(dot);
            if (dx * dx + dy * dy <= radius * radius) return dot;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clear();
                // falls through: the first dot may be under the finger already
            case MotionEvent.ACTION_MOVE:
                int dot = dotAt(event.getX(), event.getY());
                // A dot joins only once; crossing it again does nothing. Only dots the finger
                // actually hits count, so a fast move can pass a dot without joining it.
                if (dot >= 0 && !chosen.contains(dot)) chosen.add(dot);
                fingerX = event.getX();
                fingerY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Joined dots 0, 4, 8 give "159". The type argument is always 0, and chosen is
                // kept so the stroke stays drawn.
                fingerX = fingerY = -1;
                invalidate();
                StringBuilder gesture = new StringBuilder();
                for (int d : chosen) gesture.append(d + 1);
                if (callBack != null) callBack.onGestureFinished(gesture.toString(), 0);
                return true;
            // A cancelled stroke is dropped without calling the callback.
            case MotionEvent.ACTION_CANCEL:
                clear();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = state == STATE_ERROR ? Color.rgb(0xE5, 0x39, 0x35)
                : state == STATE_SUCCESS ? Color.rgb(0x43, 0xA0, 0x47) : Color.rgb(0x1E, 0x88, 0xE5);
        // The line width is radius/3, which is cell/18.
        float radius = cell() / 6;
        linePaint.setColor(color);
        linePaint.setStrokeWidth(radius / 3);
        for (int i = 1; i < chosen.size(); i++) {
            canvas.drawLine(centerX(chosen.get(i - 1)), centerY(chosen.get(i - 1)),
                    centerX(chosen.get(i)), centerY(chosen.get(i)), linePaint);
        }
        if (!chosen.isEmpty() && fingerX >= 0) {
            int last = chosen.get(chosen.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, linePaint);
        }
        // Dots are drawn after the lines, so the circles cover the line ends.
        for (int dot = 0; dot < 9; dot++) {
            dotPaint.setColor(chosen.contains(dot) ? color : Color.GRAY);
            canvas.drawCircle(centerX(dot), centerY(dot), radius, dotPaint);
        }
    }
}
