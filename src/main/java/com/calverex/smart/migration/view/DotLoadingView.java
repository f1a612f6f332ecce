/*
 * Draws three dots in a row whose brightness rotates to form a loading animation. A single-thread
 * scheduler started in onAttachedToWindow runs RefreshTask every 800 ms after a 500 ms delay. Each
 * run advances frame and posts an invalidate, and onDraw picks each dot's paint from frame.
 * onLayout stores the centre the dots are drawn around. onDetachedFromWindow cancels the task and
 * shuts the scheduler down, so a later attach builds a new one.
 */
package com.calverex.smart.migration.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.calverex.smart.theme.ThingTheme;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DotLoadingView extends View {
    private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    ScheduledFuture refreshFuture;
    private int frame = 0;
    private Paint dimPaint; // 低透明度
    private Paint midPaint; // 中等透明度
    private Paint brightPaint; // 不透明
    private float dotSpacing; // 点之间的间距
    private float dotRadius; // 点的半径
    private int centerY; // 三个点的Y坐标
    private int centerX;

    private Runnable refreshTask = new RefreshTask(this);

    public DotLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the cast; at density 2, 7 dp gives 14 px.
     */
    public static int dpToPx(Context context, float dp) {
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    private Paint createPaint(int alpha) {
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#3899FD"));
        paint.setColor(ThingTheme.INSTANCE.getM4());
        paint.setAntiAlias(true);
        paint.setAlpha(alpha);
        return paint;
    }

    private void init() {
        dimPaint = createPaint(51); // 20% opacity
        midPaint = createPaint(127); // 50% opacity
        brightPaint = createPaint(255); // 100% opacity

        // At density 2 the diameter is 14 px, so the radius is 7 and the centre-to-centre spacing
        // is 14 + 7 = 21, leaving a 7 px gap between dots.
        dotRadius = dpToPx(getContext(), 7f) / 2; // 点的半径
        dotSpacing = dpToPx(getContext(), 7f) + dotRadius; // 点之间的间距
    }

    /**
     * Called from the scheduler thread, hence postInvalidate rather than invalidate, which must
     * run on the UI thread.
     */
    public void nextFrame() {
        frame++;
        this.postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A scheduler shut down by an earlier detach cannot accept new tasks, so a fresh one is
        // made.
        if (scheduler.isShutdown()) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        refreshFuture = scheduler.scheduleAtFixedRate(refreshTask, 500, 800, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (refreshFuture != null) {
            refreshFuture.cancel(true);
        }

        if (scheduler != null) {
            scheduler.shutdown();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bright dot is the one at frame % 3, so it moves left to right: frame 0 makes dot 1
        // dim, dot 2 mid and dot 0 bright, and frame 1 makes dot 2 dim, dot 0 mid and dot 1
        // bright.
        int dimPos = (frame + 1) % 3;
        int midPos = (frame + 2) % 3;

        for (int i = 0; i < 3; i++) {
            Paint paint = i == dimPos ? dimPaint : (i == midPos ? midPaint : brightPaint);
            if (i == 0) {
                canvas.drawCircle(centerX - dotSpacing, centerY, dotRadius, paint);
            } else if (i == 1) {
                canvas.drawCircle(centerX, centerY, dotRadius, paint);
            } else {
                canvas.drawCircle(centerX + dotSpacing, centerY, dotRadius, paint);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        centerX = width / 2;
        centerY = height / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class RefreshTask implements Runnable {

        /**
         * Held weakly so the scheduler thread does not keep a detached view from being collected;
         * once the reference is cleared, run does nothing.
         */
        private WeakReference<DotLoadingView> viewRef;

        public RefreshTask(DotLoadingView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            DotLoadingView view = viewRef.get();
            if (view != null) {
                view.nextFrame();
            }
        }
    }
}
