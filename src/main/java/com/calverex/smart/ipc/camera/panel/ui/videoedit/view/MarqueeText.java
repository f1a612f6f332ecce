/*
 * A single-line text view that scrolls its text horizontally in a loop, driven by an
 * android.widget.Scroller that TextView's own computeScroll advances each frame. startScroll sets
 * up a linear scroll from scrollOffset across the text width, delaying the very first pass by
 * scrollFirstDelay through a main-thread Handler. When a pass ends, computeScroll either stops
 * (interrupt mode) or restarts from one view width off to the right (continuous mode). The idle
 * and firstScroll flags are shared by these paths and decide whether a new pass may start and
 * whether it is delayed.
 */
package com.calverex.smart.ipc.camera.panel.ui.videoedit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

import com.calverex.smart.ipc.camera.panel.ui.R;

@SuppressLint({"AppCompatCustomView"})
public class MarqueeText extends TextView {
    // Values compared against scrollMode: continuous restarts the scroll after each pass,
    // interrupt stops after one pass.
    private static final int SCROLL_CONTINUOUS = 100;
    private static final int SCROLL_INTERRUPT = 101;
    // Starting x of the next pass: 0 for the first pass, then minus the view width so later passes
    // begin with the text just outside the right edge.
    private int scrollOffset = 0;
    private Scroller scroller;
    private int scrollMode;
    // True while no pass is running, including while the delayed first pass is still pending;
    // startScroll does nothing unless this is true.
    private boolean idle = true;
    private int rndDuration;
    private int scrollFirstDelay;
    private boolean firstScroll = true;
    // Posts the delayed first pass on the main thread, where the view and scroller are used.
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable firstScrollRunnable;

    public MarqueeText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.emptyAttrIds);
        // Defaults when the attributes are absent: 10000 ms per text width, continuous mode, and a
        // 1000 ms wait before the first pass.
        rndDuration = attributes.getInt(R.styleable.attrIdsPairLayout, 10000);
        scrollMode = attributes.getInt(R.styleable.attrIdsListRow, SCROLL_CONTINUOUS);
        scrollFirstDelay = attributes.getInt(R.styleable.attrIdsCompactView, 1000);
        attributes.recycle();
        // Single line with no ellipsis keeps the whole text on one row so it can move past the
        // view edges.
        setSingleLine();
        setEllipsize(null);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (null == scroller) {
            return;
        }
        // Reacts only once per finished pass: idle false means a pass was running, and it is set
        // back to true before restarting.
        if (scroller.isFinished() && !idle) {
            if (scrollMode == SCROLL_INTERRUPT) {
                stopScroll();
                return;
            }
            idle = true;
            scrollOffset = -getWidth();
            firstScroll = false;
            startScroll();
        }
    }

    public int getTextWidth() {
        Paint paint = this.getPaint();
        Rect rect = new Rect();
        String str = this.getText().toString();
        paint.getTextBounds(str, 0, str.length(), rect);

        return rect.width();
    }

    public boolean isIdle() {
        return idle;
    }

    public void startScroll() {
        if (!idle) {
            return;
        }
        this.setHorizontallyScrolling(true);
        if (null == scroller) {
            scroller = new Scroller(getContext(), new LinearInterpolator());
            setScroller(scroller);
        }
        int textWidth = getTextWidth();
        // Duration scales with distance so speed stays at one text width per rndDuration; e.g.
        // text 500 px, offset -300 gives distance 800 and 10000 * 800 / 500 = 16000 ms.
        int distance = textWidth - scrollOffset;
        int duration = Double.valueOf(rndDuration * distance * 1.0d / textWidth).intValue();
        // Only the first pass is delayed; any pending delayed start is removed first so repeated
        // calls leave a single runnable.
        if (firstScroll) {
            if (firstScrollRunnable != null) {
                handler.removeCallbacks(firstScrollRunnable);
            }
            firstScrollRunnable = new Runnable() {
                @Override
                public void run() {
                    firstScrollRunnable = null;
                    scroller.startScroll(scrollOffset, 0, distance, 0, duration);
                    invalidate();
                    // idle turns false only when the pass really starts, so calls during the delay
                    // still pass the idle check and replace the pending start.
                    idle = false;
                }
            };
            handler.postDelayed(firstScrollRunnable, scrollFirstDelay);
        } else {
            scroller.startScroll(scrollOffset, 0, distance, 0, duration);
            invalidate();
            idle = false;
        }
    }

    public int getRndDuration() {
        return rndDuration;
    }

    public int getScrollFirstDelay() {
        return scrollFirstDelay;
    }

    public int getScrollMode() {
        return scrollMode;
    }

    // Returns to the initial state, so the next pass again starts at 0 after the first-scroll
    // delay.
    public void reset() {
        scrollOffset = 0;
        idle = true;
        firstScroll = true;
        startScroll();
    }

    public void stopScroll() {
        if (firstScrollRunnable != null) {
            handler.removeCallbacks(firstScrollRunnable);
            firstScrollRunnable = null;
        }
        if (null == scroller) {
            return;
        }
        this.idle = true;
        // A zero-length, zero-duration scroll puts the scroller back at x 0 and finishes it; with
        // idle already true, computeScroll does not start another pass.
        scroller.startScroll(0, 0, 0, 0, 0);
    }

    public void setRndDuration(int rndDuration) {
        this.rndDuration = rndDuration;
    }

    public void setScrollFirstDelay(int scrollFirstDelay) {
        this.scrollFirstDelay = scrollFirstDelay;
    }

    public void setScrollMode(int scrollMode) {
        this.scrollMode = scrollMode;
    }
}
