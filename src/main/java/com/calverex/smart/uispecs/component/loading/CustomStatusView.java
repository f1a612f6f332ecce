/*
 * Draws a round-capped stroked circle that grows clockwise from the top, then draws either a check
 * mark or an exclamation mark stroke by stroke. showLoadingSuccess and showLoadingFailure first
 * clear progress and paths, then set the status, then start an AnimatorSet. That set runs
 * loadingAnimator and then a mark animator, each for 400 ms. The animators only write the shared
 * progress fields and invalidate, and onDraw reads those fields to choose and trim the path. Until
 * a show method is called, loadingProgress stays 0, so only a zero-length arc segment is drawn.
 */
package com.calverex.smart.uispecs.component.loading;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.R;

import unnamed.ScreenUtils;

public class CustomStatusView extends View {

    /**
     * Only LoadingSuccess selects the check mark in onDraw; any other value, including the initial
     * null, selects the exclamation mark.
     */
    public enum LoadingState {
        Loading, LoadingSuccess, LoadingFailure
    }

    private Paint paint;
    private Path arcPath;
    private Path segmentPath;
    private Path checkPath;
    private Path exclamationPath;
    private PathMeasure pathMeasure;

    private ValueAnimator loadingAnimator;
    /**
     * Fractions from 0 to 1, written only by animator update listeners and zeroed in
     * resetProgress.
     */
    private float loadingProgress;
    private float failProgress;
    private float successProgress;

    private float strokeWidth;
    private int strokeColor;
    private LoadingState status;
    private Context context;

    public CustomStatusView(Context context, @Nullable AttributeSet attrs){
        this(context, attrs, 0);
    }

    public CustomStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No default style resource is passed, so values come from the XML attributes, the theme,
        // or the fallbacks below.
        final TypedArray att = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomStatusView, defStyleAttr, 0);
        // The fallback 7 is in pixels, since getDimension returns pixels.
        this.strokeWidth = att.getDimension(R.styleable.CustomStatusView_strokeWidth, 7);
        this.strokeColor = att.getColor(R.styleable.CustomStatusView_strokeColor, getDefaultStrokeColor());
        // The values have already been copied into fields, so the TypedArray can be released here.
        att.recycle();
        this.context = context;
        // Must run after the attributes are read, because the paint takes strokeWidth and
        // strokeColor from them.
        initPaint();
        initPaths();
        initProgressAnimator();
    }

    private void initProgressAnimator() {
        // No duration is set here; the AnimatorSet that plays this animator supplies 400 ms.
        loadingAnimator = ValueAnimator.ofFloat(0f, 1f);
        loadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                loadingProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        // A round cap also makes drawPoint render a round dot as wide as the stroke, which forms
        // the exclamation mark's dot.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void initPaths() {
        arcPath = new Path();
        segmentPath = new Path();
        pathMeasure = new PathMeasure();
        checkPath = new Path();
        exclamationPath = new Path();
    }

    private int getDefaultStrokeColor() {
        return ThingTheme.INSTANCE.B1().N5().getN1();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // While the arc is still growing, only the arc is drawn; the mark is drawn only once
        // loadingProgress is exactly 1.
        if (loadingProgress < 1) {
            // draw loading circle
            RectF arcRectF = new RectF(strokeWidth, strokeWidth,
                    getWidth() - strokeWidth, getWidth() - strokeWidth);
            // The arc starts at 270° (the top) and sweeps a full circle clockwise on screen. The
            // bounds are inset by strokeWidth and built from the width alone; for example, width
            // 120 and stroke 7 give a 106 px circle.
            arcPath.addArc(arcRectF, 270f, 360f);
            pathMeasure.setPath(arcPath, false);
            // The arc is trimmed to a fraction of its length; for example, loadingProgress 0.25
            // draws the quarter from the top to the right side.
            pathMeasure.getSegment(0, loadingProgress * pathMeasure.getLength(), segmentPath, true);
            canvas.drawPath(segmentPath, paint);

        } else if (loadingProgress == 1) {
            // draw check icon or exclamation
            if (status == LoadingState.LoadingSuccess) {
                // The check points are fractions of the width and are truncated to int; a width of
                // 100 gives (30,54), (44,66) and (70,39).
                checkPath.moveTo((int) (getWidth() * 0.3), (int) (getWidth() * 0.54));
                checkPath.lineTo((int) (getWidth() * 0.44), (int) (getWidth() * 0.66));
                checkPath.lineTo((int) (getWidth() * 0.7), (int) (getWidth() * 0.39));

                pathMeasure.nextContour();
                // setPath replaces the measured path, so getLength below is the length of the
                // check path, not of the arc.
                pathMeasure.setPath(checkPath, false);
                pathMeasure.getSegment(0, successProgress * pathMeasure.getLength(), segmentPath, true);

                canvas.drawPath(segmentPath, paint);
            } else {
                // The bar sits at horizontal centre and runs from 35% to 55% of the width; with
                // width 100 it goes from y 35 to y 55.
                exclamationPath.moveTo(getWidth() / 2f, (int) (getWidth() * 0.35));
                exclamationPath.lineTo(getWidth() / 2f, (int) (getWidth() * 0.55));

                pathMeasure.nextContour();
                pathMeasure.setPath(exclamationPath, false);
                pathMeasure.getSegment(0, failProgress * pathMeasure.getLength(), segmentPath, true);

                canvas.drawPath(segmentPath, paint);

                // The dot at 65% of the width appears only after the bar has finished drawing.
                if (failProgress == 1) {
                    canvas.drawPoint(getWidth() / 2, (int) (getWidth() * 0.65), paint);
                }
            }
        }
    }

    /**
     * Clears both the progress fields and the paths so that a new show call starts from an empty
     * canvas. segmentPath must be reset too, because getSegment adds to it rather than replacing
     * it.
     */
    private void resetProgress() {
        loadingProgress = 0f;
        successProgress = 0f;
        failProgress = 0f;
        arcPath.reset();
        segmentPath.reset();
        checkPath.reset();
        exclamationPath.reset();
    }

    /**
     * Builds a fresh animator on each call. The set's 400 ms duration applies to both children, so
     * the loading phase plus the mark phase take 800 ms. Callers in this class pass null, so no
     * end listener is attached.
     */
    private void playFailureAnimation(final AnimatorListenerAdapter animatorEndListener) {
        ValueAnimator failAnimator = ValueAnimator.ofFloat(0f, 1f);
        failAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                failProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(failAnimator).after(loadingAnimator);
        animatorSet.setDuration(400);
        if (animatorEndListener != null) {
            animatorSet.addListener(animatorEndListener);
        }
        animatorSet.start();
    }

    /**
     * Mirrors playFailureAnimation but drives successProgress, which selects the check mark.
     */
    private void playSuccessAnimation(final AnimatorListenerAdapter animatorEndListener) {
        ValueAnimator successAnimator = ValueAnimator.ofFloat(0f, 1f);
        successAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                successProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(successAnimator).after(loadingAnimator);
        animatorSet.setDuration(400);
        if (animatorEndListener != null) {
            animatorSet.addListener(animatorEndListener);
        }
        animatorSet.start();
    }

    private void setStatue(LoadingState status) {
        this.status = status;
    }

    /**
     * The reset must come before the animation starts, so that the first frames draw from zero and
     * not from the previous run.
     */
    public void showLoadingFailure() {
        resetProgress();
        setStatue(LoadingState.LoadingFailure);
        playFailureAnimation(null);
    }

    public void showLoadingSuccess() {
        resetProgress();
        setStatue(LoadingState.LoadingSuccess);
        playSuccessAnimation(null);
    }

    /**
     * For an exact spec the given size is used; for AT_MOST or UNSPECIFIED it uses
     * ScreenUtils.dp2px of 40 plus strokeWidth and ignores any size limit. For example, if dp2px
     * returns 80 and the stroke is 7, the size is 87.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = (int) (ScreenUtils.dp2px(context, 40.0F) + strokeWidth);
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = (int) (ScreenUtils.dp2px(context, 40.0F) + strokeWidth);
        }

        setMeasuredDimension(width, height);
    }
}
