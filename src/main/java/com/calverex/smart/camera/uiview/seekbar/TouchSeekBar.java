/*
 * Draws a horizontal seek bar as a coloured progress line left of a round thumb and a background
 * line to its right, and turns horizontal touches into an integer progress. Touch handling
 * converts the finger's x into a value with calculProgress, setProgress clamps it to
 * progressMin..progressMax and invalidates, and draw then places the thumb centre through getCx
 * from the stored progress. Both conversions use a track that starts and ends pointRadius pixels
 * in from each edge, so the thumb stays inside the view. A registered listener is told of each
 * drag step and once more when the finger lifts or the gesture is cancelled. Sizes, colours and
 * the range come from XML attributes read in the three-argument constructor.
 */
package com.calverex.smart.camera.uiview.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;


public class TouchSeekBar extends View {

    /**
     * Raw pixel default, used when XML gives no pointRadius; XML dimensions are converted to
     * pixels instead.
     */
    private static final int DEFAULT_POINT_RADIUS = 30;
    private static final float POINT_RATIO = 100f;
    private static final int DEFAULT_PREGRESSMAX = 100;
    /**
     * Multiplier for the radius, because both ends of the track are inset by one radius.
     */
    private static final int DOUBLE_RATIO = 2;
    private static final int DEFAULT_POINT_BGLINEHEIGHT = 2;
    private static final int DEFAULT_PROGRESSLINEHEIGHT = 2;
    private int pointRadius = DEFAULT_POINT_RADIUS;
    /**
     * Colour resource id, not a colour value, resolved through getResources() on every draw; the
     * same holds for pointStrokeColor and bglineClor.
     */
    private int pointColor = com.calverex.smart.ipc.camera.ui.R.color.touch_seek_bar_point;
    private int pointStrokeColor = com.calverex.smart.ipc.camera.ui.R.color.touch_seek_bar_line;
    private int bglineHeight = DEFAULT_POINT_BGLINEHEIGHT;
    private int bglineClor = com.calverex.smart.ipc.camera.ui.R.color.touch_seek_bar_bg_line;
    /**
     * Holds a resolved ARGB colour rather than a resource id, so draw passes it straight to the
     * Paint.
     */
    private int progressLineColor;
    private int progressLineHeight = DEFAULT_PROGRESSLINEHEIGHT;
    private int progress = 0;
    private int progressMin = 0;
    private int progressMax = DEFAULT_PREGRESSMAX;
    /**
     * The three Paints are rebuilt on each draw call; these fields only hold the latest ones.
     */
    private Paint pointPaint;
    private Paint linePaint;
    private Paint linePaint2;
    private static final String TAG = "TouchSeekBar";
    private OnProgressChangedListener progressChangedListener;

    /**
     * onProgress fires on every ACTION_MOVE, and onProgressChanged fires once on ACTION_UP or
     * ACTION_CANCEL with the final value. ACTION_DOWN changes progress without notifying.
     */
    public interface OnProgressChangedListener {
        void onProgress(View view, int progress);
        void onProgressChanged(View view, int progress);
    }

    public TouchSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Maps a touch x onto 0..progressMax across the track that runs from pointRadius to width
     * minus pointRadius. Example: width 260, radius 30 and x 130 give (130-30)/200*100 = 50.
     * Values outside the range, such as negative ones left of the track, are clamped later by
     * setProgress.
     */
    private int calculProgress(float x) {
        float xx = x - pointRadius;
        return (int) (xx / (getWidth() - pointRadius * DOUBLE_RATIO) * progressMax);
    }

    /**
     * Inverse of calculProgress, giving the thumb centre x for the current progress. With width
     * 260, radius 30, progressMax 100 and progress 50 it returns 200/100*50+30 = 130.
     */
    private float getCx() {
        float width = getWidth() - pointRadius * DOUBLE_RATIO;
        // A view narrower than the thumb's diameter leaves no track to place the thumb on.
        if (width < 0) {
            throw new IllegalArgumentException("TouchProgressView's width should not be less than 2 times that of the pointRadius");
        }

        return width / progressMax * progress + pointRadius;
    }

    /**
     * Painting order matters: both lines are drawn first so the thumb circle covers the point
     * where they meet.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(progressLineHeight);
        linePaint.setColor(progressLineColor);
        // The progress part runs from the left edge to the thumb centre, at half the view height.
        canvas.drawLine(
                0,
                getHeight() / 2.0f,
                getCx(),
                getHeight() / 2.0f,
                linePaint);


        linePaint2 = new Paint();
        linePaint2.setAntiAlias(true);
        linePaint2.setStyle(Paint.Style.FILL);
        linePaint2.setStrokeWidth(bglineHeight);
        // bglineClor is a resource id, so it has to be resolved to a colour here.
        linePaint2.setColor(getResources().getColor(bglineClor));
        canvas.drawLine(
                getCx(),
                getHeight() / 2.0f,
                getWidth(),
                getHeight() / 2.0f,
                linePaint2);


        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);// 设置画笔的锯齿效果
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(getResources().getColor(pointColor));
        canvas.drawCircle(getCx(),
                getHeight() / 2.0f,
                pointRadius, pointPaint);

        // A second pass reuses the same Paint to draw a 1-pixel outline in pointStrokeColor around
        // the filled circle.
        pointPaint.setStrokeWidth(1);
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setColor(getResources().getColor(pointStrokeColor));
        canvas.drawCircle(getCx(),
                getHeight() / 2.0f,
                pointRadius, pointPaint);
    }

    public int getProgressMax() {
        return progressMax;
    }

    public int getProgressMin() {
        return progressMin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops a scrolling parent from taking over the gesture once the finger moves sideways.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setProgress(calculProgress(event.getX()));
                break;
            case MotionEvent.ACTION_MOVE:
                setProgress(calculProgress(event.getX()));
                if (progressChangedListener != null) {
                    progressChangedListener.onProgress(this, progress);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // On release near an edge the value snaps to the exact end of the range; anywhere
                // else, the last value set during down or move stays.
                if (event.getX() < pointRadius) {
                    setProgress(this.progressMin);
                } else {
                    if (event.getX() > getWidth() - pointRadius) {
                        setProgress(this.progressMax);
                    }
                }

                if (progressChangedListener != null) {
                    progressChangedListener.onProgressChanged(this, progress);
                }
                break;
        }

        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener progressChanged) {
        this.progressChangedListener = progressChanged;
    }

    public void setPointColor(@ColorRes int color) {
        this.pointColor = color;
    }

    public void setPointRadius(final int radius) {
        if (radius <= 0) {
            throw new IllegalArgumentException("radius must > 0");
        }

        // A width of zero means the view has not been laid out yet, so the size check and the
        // assignment are deferred with post; a failing check then throws from the posted Runnable,
        // not from this call.
        if (getWidth() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (radius * 2 > getWidth()) {
                        throw new IllegalArgumentException("radius*2 must < view.getWidth() == " + getWidth());
                    }
                    pointRadius = radius;
                }
            });
        } else {
            if (radius * 2 > getWidth()) {
                throw new IllegalArgumentException("radius*2 must < view.getWidth() == " + getWidth());
            }
            pointRadius = radius;
        }
    }


    /**
     * Clamps to the configured range: with min 0 and max 100, 120 becomes 100 and -5 becomes 0.
     * invalidate leads to a redraw at the new thumb position.
     */
    public void setProgress(int progress) {
        if (progress < progressMin) {
            progress = progressMin;
        } else if (progress > progressMax) {
            progress = progressMax;
        }
        this.progress = progress;
        invalidate();
    }

    /**
     * The current progress is not re-clamped or redrawn here; the new bound applies on the next
     * setProgress or draw.
     */
    public void setProgressMax(int progressMax) {
        this.progressMax = progressMax;
    }

    public void setProgressMin(int progressMin) {
        this.progressMin = progressMin;
    }

    public TouchSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray type = context.obtainStyledAttributes(attrs, com.calverex.smart.ipc.camera.ui.R.styleable.TouchSeekBar);
        // getDimension converts XML dimensions to pixels, and the cast drops any fraction.
        pointRadius = (int) type.getDimension(com.calverex.smart.ipc.camera.ui.R.styleable.TouchSeekBar_pointRadius, DEFAULT_POINT_RADIUS);
        pointColor = type.getResourceId(com.calverex.smart.ipc.camera.ui.R.styleable.TouchSeekBar_pointColor, com.calverex.smart.ipc.camera.ui.R.color.touch_seek_bar_point);
        bglineHeight = (int) type.getDimension(com.calverex.smart.ipc.camera.ui.R.styleable.TouchSeekBar_bglineHeight, DEFAULT_POINT_BGLINEHEIGHT);
        bglineClor = type.getResourceId(com.calverex.smart.ipc.camera.ui.R.styleable.TouchSeekBar_bglineColor, com.calverex.smart.ipc.camera.ui.R.color.touch_seek_bar_bg_line);
        // progressLineColor is read with getColor and stored as a colour, while the other colours
        // use getResourceId and are stored as ids.
        progressLineColor = type.getColor(com.calverex.smart.ipc.camera.ui.R.styleable.TouchSeekBar_progressLineColor, 0xFF1585FB);
        progressLineHeight = (int) type.getDimension(com.calverex.smart.ipc.camera.ui.R.styleable.TouchSeekBar_progressLineHeight, DEFAULT_PROGRESSLINEHEIGHT);
        progressMin = type.getInt(com.calverex.smart.ipc.camera.ui.R.styleable.TouchSeekBar_progressMin, 0);
        progressMax = type.getInt(com.calverex.smart.ipc.camera.ui.R.styleable.TouchSeekBar_progressMax, DEFAULT_PREGRESSMAX);
        pointStrokeColor = type.getResourceId(com.calverex.smart.ipc.camera.ui.R.styleable.TouchSeekBar_pointStrokeColor, com.calverex.smart.ipc.camera.ui.R.color.touch_seek_bar_line);
        // Returns the TypedArray to the framework; it must not be read after this.
        type.recycle();
    }
}
