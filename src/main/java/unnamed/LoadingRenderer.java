/*
 * Draws a spinner arc from a repeating one-second linear animator whose 0–1 value sets both the
 * arc's start angle and its sweep. Each update stores the value and runs the invalidate callback
 * that the owning drawable sets. Stopping resets progress, so the arc returns to the top.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

/**
 * Draws the loading spinner: an arc that turns once a second and grows and shrinks as it turns.
 * The animator drives the rotation; the drawable that owns the renderer redraws on each frame.
 */
public class LoadingRenderer {

    private static final long DURATION = 1000L;
    private static final float SIZE_DP = 24f;
    private static final float STROKE_DP = 2.5f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final int size;
    private float progress;
    private Runnable invalidate;

    public LoadingRenderer(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // At density 3 the size is 72px and the stroke 7.5px.
        size = (int) (SIZE_DP * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(STROKE_DP * density);
        paint.setColor(Color.GRAY);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            if (invalidate != null) {
                invalidate.run();
            }
        });
    }

    /**
     * Only one callback is kept; a later call replaces the earlier one.
     */
    void setInvalidate(Runnable invalidate) {
        this.invalidate = invalidate;
    }

    int getSize() {
        return size;
    }

    void draw(Canvas canvas, Rect bounds) {
        // Strokes are centred on the path, so insetting by half the stroke keeps the whole arc
        // inside the bounds.
        float inset = paint.getStrokeWidth() / 2;
        arcBounds.set(bounds);
        arcBounds.inset(inset, inset);
        // The sweep runs from 30 to 270 degrees and back in one turn.
        float sweep = 30f + 240f * (float) Math.abs(Math.sin(Math.PI * progress));
        // A start angle of -90 puts progress 0 at twelve o'clock; at progress 0.5 the start is 90
        // and the sweep is 30 + 240 = 270.
        canvas.drawArc(arcBounds, 360f * progress - 90f, sweep, false, paint);
    }

    void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    void start() {
        // The guard keeps a second start from restarting the turn from zero.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    void stop() {
        // Cancelling stops the updates; the progress reset makes the next draw show the start
        // position.
        animator.cancel();
        progress = 0f;
    }

    boolean isRunning() {
        return animator.isRunning();
    }
}
