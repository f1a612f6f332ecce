/*
 * Maps time to x so that currentTime sits at the horizontal centre and the full width spans one
 * day, 24 h over getWidth() pixels. Pieces hold seconds and currentTime holds milliseconds, so
 * drawing and lookup convert between them. A touch down records x. Each move shifts currentTime
 * against the finger and reports the day's bounds. Up or cancel reports the piece under the
 * cursor, or, when there is none, a move with time -1. setRecordDataExistTimeClipsList replaces
 * the piece list whole.
 */
package com.calverex.smart.camera.uiview.timerrulerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback time ruler of one day: the recorded pieces as bars on a 24-hour line, the current
 * time in the middle; dragging moves the time (told to the move listener: down, each move, the
 * end with the piece the time falls in).
 */
public class OldTimebarView extends View {
    public interface OnBarMoveListener {
        void onBarActionDown();

        void onBarMove(long startTime, long endTime, long currentTime);

        void onBarMoveFinish(long selectedStartTime, long selectedEndTime, long currentTime);
    }

    private static final long DAY_MS = 24L * 3600 * 1000;
    private final Paint linePaint = new Paint();
    private final Paint piecePaint = new Paint();
    private final Paint cursorPaint = new Paint();
    private final List<TimePieceBean> pieces = new ArrayList<>();
    private OnBarMoveListener listener;
    /**
     * Milliseconds, the time under the centre cursor; subclasses read and move it directly.
     */
    protected long currentTime;
    /**
     * Midnight of the shown day in the default time zone. It is only used for the bounds sent to
     * the listener, not for drawing.
     */
    private long dayStart;
    private float lastX;

    public OldTimebarView(Context context) {
        this(context, null);
    }

    public OldTimebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.GRAY);
        piecePaint.setColor(0xFF1E88E5);
        cursorPaint.setColor(Color.RED);
        cursorPaint.setStrokeWidth(3);
        initData();
    }

    /** Starts the day at today's midnight with no pieces. */
    public void initData() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        dayStart = c.getTimeInMillis();
        currentTime = dayStart;
        pieces.clear();
        invalidate();
    }

    /** The day shown, "yyyyMMdd". */
    public void setCurrentDay(String day) {
        // Shorter strings are ignored, characters after the eighth are ignored, and non-digits
        // leave dayStart unchanged through the caught exception.
        if (day == null || day.length() < 8) {
            return;
        }
        try {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.clear();
            // clear() zeroes the hours and below, so dayStart is that day's midnight. The month is
            // reduced by one because Calendar months start at 0, e.g. "06" becomes index 5.
            c.set(Integer.parseInt(day.substring(0, 4)), Integer.parseInt(day.substring(4, 6)) - 1, Integer.parseInt(day.substring(6, 8)));
            dayStart = c.getTimeInMillis();
            invalidate();
        } catch (NumberFormatException ignored) {
        }
    }

    public void setRecordDataExistTimeClipsList(List<TimePieceBean> list) {
        pieces.clear();
        if (list != null) {
            pieces.addAll(list);
        }
        invalidate();
    }

    public void setCurrentTimeInMillisecond(long time) {
        currentTime = time;
        invalidate();
    }

    public void setOnBarMoveListener(OnBarMoveListener listener) {
        this.listener = listener;
    }

    private float msPerPixel() {
        // Milliseconds per pixel across a day, e.g. width 1080 gives 86400000 / 1080 = 80000 ms,
        // 80 s per pixel. Before layout, width 0 gives 1 to avoid dividing by zero.
        return getWidth() > 0 ? (float) DAY_MS / getWidth() : 1f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.drawLine(0, h / 2f, w, h / 2f, linePaint);
        float center = w / 2f;
        for (TimePieceBean p : pieces) {
            // Seconds are multiplied by 1000 to match currentTime. e.g. on a 1080 px view, a piece
            // starting 80 s after currentTime is drawn from centre + 1 px.
            float left = center + (p.getStartTime() * 1000L - currentTime) / msPerPixel();
            float right = center + (p.getEndTime() * 1000L - currentTime) / msPerPixel();
            canvas.drawRect(left, h / 4f, right, h * 3 / 4f, piecePaint);
        }
        canvas.drawLine(center, 0, center, h, cursorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (listener != null) listener.onBarActionDown();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging right moves time back: e.g. +10 px at 80000 ms per pixel takes 800000
                // ms off currentTime. Nothing here keeps currentTime within the day, so dragging
                // can move it past either end.
                currentTime -= (long) ((event.getX() - lastX) * msPerPixel());
                lastX = event.getX();
                invalidate();
                if (listener != null) listener.onBarMove(dayStart, dayStart + DAY_MS, currentTime);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    TimePieceBean piece = pieceAt(currentTime);
                    if (piece != null) {
                        // Piece bounds are passed in seconds as stored, and currentTime is
                        // converted to seconds too.
                        listener.onBarMoveFinish(piece.getStartTime(), piece.getEndTime(), currentTime / 1000);
                    } else {
                        // With no piece under the cursor, the end of the drag is reported as a
                        // move with -1 as the time, not as a finish.
                        listener.onBarMove(dayStart, dayStart + DAY_MS, -1);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private TimePieceBean pieceAt(long timeMs) {
        long s = timeMs / 1000;
        for (TimePieceBean p : pieces) {
            // Bounds are inclusive at both ends. When pieces overlap, the first match in list
            // order wins.
            if (s >= p.getStartTime() && s <= p.getEndTime()) {
                return p;
            }
        }
        return null;
    }
}
