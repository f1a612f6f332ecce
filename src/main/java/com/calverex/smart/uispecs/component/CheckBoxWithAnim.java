/*
 * Draws a round check box whose fill and tick grow with a progress value from 0 to 1. A tap calls
 * toggle, which goes through setChecked to setCheckedState. That method stores the new state and
 * either runs a 200 ms animator from the current progress to the target or jumps straight there.
 * It then redraws and tells the listener. onDraw reads only progress, so the picture follows the
 * animation frame by frame while checked already holds the final state.
 */
package com.calverex.smart.uispecs.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A round check box that fills and draws its tick with a short animation. A tap toggles it and
 * tells the listener.
 */
public class CheckBoxWithAnim extends View implements Checkable {

    /**
     * Called once for each real change of state, whether from a tap or from code; setting the same
     * state again does not call it.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckBoxWithAnim checkBox, boolean isChecked);
    }

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;
    private boolean supportAnimate = true;
    /**
     * The amount of fill and tick drawn: 0 draws only the ring, 1 a full disc with an opaque tick,
     * and values in between appear only during an animation.
     */
    private float progress;
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;

    public CheckBoxWithAnim(Context context) {
        this(context, null);
    }

    public CheckBoxWithAnim(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckBoxWithAnim(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke widths are in dp and scaled by screen density: at density 2 the ring is 3 px and
        // the tick 4 px wide.
        float density = getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1.5f * density);
        strokePaint.setColor(Color.parseColor("#FFC2C4C7"));
        fillPaint.setColor(Color.parseColor("#FF1F6FEB"));
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(2f * density);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(Color.WHITE);
        setOnClickListener(v -> toggle());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 20 dp square; resolveSize lets an exact or smaller parent size win, so at
        // density 3 the view is 60 px unless the layout says otherwise.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setSupportAnimate(boolean supportAnimate) {
        this.supportAnimate = supportAnimate;
    }

    @Override
    public void setChecked(boolean checked) {
        // The one-argument setter, used by toggle and by Checkable callers, animates only while
        // supportAnimate is on.
        setCheckedState(checked, supportAnimate);
    }

    public void setChecked(boolean checked, boolean animate) {
        setCheckedState(checked, animate);
    }

    /** Changes the state, animated or not, and tells the listener when it changed. */
    public void setCheckedState(boolean checked, boolean animate) {
        // Same state: no redraw, no animation restart and no listener call.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // A running animation is stopped so two animators never write progress at once; the new
        // one starts from wherever the old one left progress, so a quick double tap reverses
        // smoothly.
        if (animator != null) {
            animator.cancel();
        }
        float target = checked ? 1f : 0f;
        // Without a window the animation would not be seen, so the value is set at once and the
        // view is already right when it is attached.
        if (animate && isAttachedToWindow()) {
            animator = ValueAnimator.ofFloat(progress, target).setDuration(200);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            progress = target;
            invalidate();
        }
        // The listener hears the new state right away, before any animation ends.
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The ring is inset by its stroke width so it stays inside the bounds: a 60 px view with a
        // 3 px stroke gets radius 27.
        float radius = Math.min(cx, cy) - strokePaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, strokePaint);
        if (progress <= 0f) {
            return;
        }
        // The fill grows with progress: at 0.5 a ring of radius 27 holds a disc of radius 13.5.
        canvas.drawCircle(cx, cy, radius * progress, fillPaint);
        tick.reset();
        // Tick points are fractions of the radius so the tick scales with the view; its alpha
        // follows progress, so 0.5 gives 127.
        tick.moveTo(cx - radius * 0.45f, cy);
        tick.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
        tick.lineTo(cx + radius * 0.45f, cy - radius * 0.3f);
        tickPaint.setAlpha((int) (255 * progress));
        canvas.drawPath(tick, tickPaint);
    }
}
