/*
 * Draws a square direction pad: a background bitmap plus, while a direction is pressed, an overlay
 * bitmap for that direction, both stretched to the full view. On ACTION_DOWN the touch point,
 * taken relative to the center, is sorted into one of four 90° sectors or into a center dead zone.
 * A listener then receives onLeft, onRight, onUp or onDown, unless that axis is turned off. On
 * ACTION_UP or ACTION_CANCEL the highlight clears and onTouchEventUp is called. Touches are
 * ignored until the first draw has loaded bgBitmap and a listener is set. When setVisibilityAnim
 * enables it, showing and hiding slide the view vertically between startTranY and 0 while fading
 * it.
 */
package com.calverex.smart.camera.uiview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.ipc.camera.ui.R;

public class NewUIPTZControlView extends View implements GestureDetector.OnGestureListener {

    public interface OnPTZTouchLisenter {

        void onLeft();

        void onRight();

        void onUp();

        void onDown();

        void onTouchEventUp();
    }

    private static final int HALF_NUM = 2;
    private static final int CHILD_SIZE = 4;
    private static final float CHILD_ANGLE = 90;
    /**
     * Returned by whichSector for touches in the center dead zone or outside the circle.
     */
    private static final int FAULT_RESULT = -2;
    private static final int FULL_ANGLE = 360;
    private static final int HALF_FULL_ANGLE = 180;
    /**
     * Radius in dp of the center dead zone in which a press selects no direction.
     */
    private static final int OFSV = 30;

    private static final int DRAWBLE_INDEX_2 = 2;
    private static final int DRAWBLE_INDEX_3 = 3;
    private static final int DRAWBLE_COUNT = 4;
    private static final int ANIM_TIME = 500;

    /**
     * Direction ids, matching both the sector numbers from whichSector and the indexes in the
     * drawable arrays.
     */
    public static final int RIGHT = 0;
    public static final int BOTTOM = 1;
    public static final int LEFT = 2;
    public static final int TOP = 3;
    /**
     * Shifts the sector boundaries by -45°, so each 90° sector is centered on its axis instead of
     * starting at it.
     */
    private float offsetAngle = -45;

    /**
     * Sector currently pressed; -1 or FAULT_RESULT means none, so no overlay is drawn.
     */
    private int selectId = -1;

    private Paint mBgPaint, mRoundPaint;

    private OnPTZTouchLisenter mOnPTZTouchLisenter;

    private int bgColor = Color.parseColor("#00000000");

    /**
     * Share of the slide distance over which the alpha stays fixed: 0 while showing, fully opaque
     * while hiding.
     */
    private float alphaRate = 0.3f;

    private boolean isVisibleAnim;
    private boolean notSupportUD;
    private boolean notSupportLR;
    private int startTranY;

    /**
     * Loaded only in onDrawBg, so it doubles as a check in onTouchEvent that the view has drawn at
     * least once.
     */
    private Bitmap bgBitmap;

    /**
     * Rectangles are kept and reused, so each onDraw call allocates none.
     */
    private Rect recSrc = new Rect();
    private Rect recDest = new Rect();
    private Rect recArcSrc = new Rect();
    private Rect recArcDest = new Rect();

    private BitmapDrawable[] drawables = new BitmapDrawable[DRAWBLE_COUNT];
    private BitmapDrawable[] drawables2 = new BitmapDrawable[DRAWBLE_COUNT];
    /**
     * Highlight overlays drawn for the pressed direction, indexed by RIGHT, BOTTOM, LEFT, TOP.
     */
    private BitmapDrawable[] drawables3 = new BitmapDrawable[DRAWBLE_COUNT];
    private BitmapDrawable bgDrawable;


    private ValueAnimator mValueAnimator;


    /**
     * Slides translationY to 0 when showing or to startTranY when hiding, starting from the
     * current translation. With startTranY 300, showing keeps the alpha at 0 from 300 down to 210,
     * then raises it linearly to 1 at 0. Hiding stays opaque from 0 to 90, then fades to 0 at 300.
     */
    private void doAnim(boolean isVisible) {
        if (mValueAnimator != null) {
            if (mValueAnimator.isRunning()) {
                mValueAnimator.cancel();
            }
        }
        int startY = (int) getTranslationY();
        int endY = 0;
        int endAlphaY = 0;
        int startAlphaY = 0;
        if (isVisible) {
            startAlphaY = startTranY - (int) (startTranY * alphaRate);
        } else {
            endY = startTranY;
            endAlphaY = (int) (endY * alphaRate);
            startAlphaY = endY;
        }
        final int endAlpha = endAlphaY;
        final int startAlpha = startAlphaY;
        // The view must be visible for the hide slide to be seen; GONE is applied only when the
        // animation ends.
        super.setVisibility(VISIBLE);
        mValueAnimator = ValueAnimator.ofInt(startY, endY);
        mValueAnimator.setDuration(ANIM_TIME);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) animation.getAnimatedValue();
                setTranslationY(currentValue);
                float progress;
                if (currentValue < endAlpha) {
                    progress = 1.0f;
                } else {
                    if (currentValue > startAlpha) {
                        progress = 0;
                    } else {
                        // Linear interpolation between startAlpha (alpha 0) and endAlpha (alpha
                        // 1), e.g. 105 with endAlpha 0 and startAlpha 210 gives 0.5.
                        progress = (currentValue - startAlpha) * 1.0f / (endAlpha - startAlpha);
                    }
                }
                setAlpha(progress);
            }
        });
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isVisible) {
                    NewUIPTZControlView.super.setVisibility(VISIBLE);
                } else {
                    NewUIPTZControlView.super.setVisibility(GONE);
                }
            }
        });
        mValueAnimator.start();
    }


    public NewUIPTZControlView(Context context) {
        this(context, null);
    }

    public NewUIPTZControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each drawable attribute is cast to BitmapDrawable, and array slots follow RIGHT, BOTTOM,
     * LEFT, TOP order.
     */
    public NewUIPTZControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NewUIPTZControlView);
        drawables[0] = (BitmapDrawable) ta.getDrawable(R.styleable.NewUIPTZControlView_rightDrawable);
        drawables[1] = (BitmapDrawable) ta.getDrawable(R.styleable.NewUIPTZControlView_bottomDrawable);
        drawables[DRAWBLE_INDEX_2] = (BitmapDrawable) ta.getDrawable(R.styleable.NewUIPTZControlView_leftDrawable);
        drawables[DRAWBLE_INDEX_3] = (BitmapDrawable) ta.getDrawable(R.styleable.NewUIPTZControlView_topDrawable);

        drawables2[0] = (BitmapDrawable) ta.getDrawable(R.styleable.NewUIPTZControlView_rightDrawable2);
        drawables2[1] = (BitmapDrawable) ta.getDrawable(R.styleable.NewUIPTZControlView_bottomDrawable2);
        drawables2[DRAWBLE_INDEX_2] = (BitmapDrawable) ta.getDrawable(R.styleable.NewUIPTZControlView_leftDrawable2);
        drawables2[DRAWBLE_INDEX_3] = (BitmapDrawable) ta.getDrawable(R.styleable.NewUIPTZControlView_topDrawable2);


        drawables3[0] = (BitmapDrawable) ta.getDrawable(R.styleable.NewUIPTZControlView_rightDrawable3);
        drawables3[1] = (BitmapDrawable) ta.getDrawable(R.styleable.NewUIPTZControlView_bottomDrawable3);
        drawables3[DRAWBLE_INDEX_2] = (BitmapDrawable) ta.getDrawable(R.styleable.NewUIPTZControlView_leftDrawable3);
        drawables3[DRAWBLE_INDEX_3] = (BitmapDrawable) ta.getDrawable(R.styleable.NewUIPTZControlView_topDrawable3);


        bgDrawable = (BitmapDrawable) ta.getDrawable(R.styleable.NewUIPTZControlView_bgDrawable);
        ta.recycle();
        init(context);
    }

    private void init(Context context) {
        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mRoundPaint = new Paint();
        mRoundPaint.setAntiAlias(true);
        setBackgroundColor(bgColor);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // end() jumps to the final value and runs onAnimationEnd, so a detached view still gets
        // its final visibility.
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.end();
        }
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    /**
     * @param x      按下的点的x坐标
     * @param y      按下的点的y坐标
     * @param radius 圆的半径
     * @return 返回所在的位置 0 右1 底2 左3 顶
     */
    private int whichSector(double x, double y, double radius) {
        // x and y are offsets from the view's center.
        double innertRadius = Math.sqrt(x * x + y * y);
        // 内圆
        if (Math.abs(innertRadius) < DensityUtil.dip2px(OFSV)) {
            return FAULT_RESULT;
        }
        // Angle in degrees from atan2. Screen y grows downward, so 90 points below the center and
        // -90, normalized to 270, points above it.
        double angle = Math.atan2(y, x) / Math.PI * HALF_FULL_ANGLE;
        angle = Math.round(angle);
        if (angle < 0) {
            angle = 360 + angle;
        }


        // offsetAngle -45 normalizes to 315, so sector 0 covers (315, 405) and is reached only
        // through angle + 360 in the loop.
        double angle2=offsetAngle % 360;
        if(angle2<0){
            angle2= 360 + angle2;
        }

        if (innertRadius > radius) {
            return FAULT_RESULT;
        }

        // Each angle is tested as is and plus 360 to cover the shifted ranges, e.g. left at 180
        // becomes 540, inside sector 2's (495, 585).
        for (int j = 0; j < CHILD_SIZE; j++) {
            if (isSelect(angle, j, angle2) || isSelect(angle + FULL_ANGLE, j, angle2)) {
                return j;
            }
        }
        // Reached on an exact boundary, e.g. a rounded angle of 45 gives 405, which neither open
        // interval includes.
        return -1;
    }

    /**
     * Open interval test: the degree must be strictly between the sector's start and end after the
     * offset is added.
     */
    private boolean isSelect(double degree, int sector, double offset) {
        return degree > sector * CHILD_ANGLE + offset % FULL_ANGLE && degree < (sector + 1) * CHILD_ANGLE + offset % FULL_ANGLE;
    }


    /**
     * At most one branch draws, since selectId holds a single value. Each other branch resets
     * mRoundPaint to default settings, including the anti-alias flag set in init.
     */
    private void onDrawArc(Canvas canvas) {

        if (selectId == LEFT) {
            Bitmap bitmap = drawables3[DRAWBLE_INDEX_2].getBitmap();
            recArcSrc.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            recArcDest.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, recArcSrc, recArcDest, mRoundPaint);
        } else {
            mRoundPaint.reset();
        }

        if (selectId == TOP) {
            Bitmap bitmap = drawables3[DRAWBLE_INDEX_3].getBitmap();
            recArcSrc.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            recArcDest.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, recArcSrc, recArcDest, mRoundPaint);
        } else {
            mRoundPaint.reset();
        }

        if (selectId == RIGHT) {
            Bitmap bitmap = drawables3[0].getBitmap();
            recArcSrc.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            recArcDest.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, recArcSrc, recArcDest, mRoundPaint);
        } else {
            mRoundPaint.reset();
        }


        if (selectId == BOTTOM) {
            Bitmap bitmap = drawables3[1].getBitmap();
            recArcSrc.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            recArcDest.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, recArcSrc, recArcDest, mRoundPaint);
        } else {
            mRoundPaint.reset();
        }

    }

    /**
     * Refreshes bgBitmap from bgDrawable on every draw and scales the whole bitmap to the view's
     * bounds.
     */
    private void onDrawBg(Canvas canvas) {
        bgBitmap = bgDrawable.getBitmap();
        recSrc.set(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());

        recDest.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(bgBitmap, recSrc, recDest, mBgPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background must come first so the direction overlay is painted on top of it.
        onDrawBg(canvas);
        onDrawArc(canvas);

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size comes from the height spec only: AT_MOST gives a fixed 160dp, other modes use
        // the given height, and width is set equal to it.
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (modeHeight == MeasureSpec.AT_MOST) {
            sizeHeight = DensityUtil.dip2px(160);
        }
        setMeasuredDimension(sizeHeight, sizeHeight);
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // A single tap clears any highlight.
        selectId = -1;
        invalidate();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Every event is consumed even while ignored, so touches never reach views behind this
        // one.
        if (bgBitmap == null) {
            return true;
        }
        if (mOnPTZTouchLisenter == null) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The radius is half the height, which equals half the width because onMeasure
                // makes the view square.
                selectId = whichSector(event.getX() - (getWidth() / 2.0f), event.getY() - (getHeight() / 2.0f), getHeight() / 2.0f);
                if (selectId == LEFT) {
                    // A disabled axis returns before the callback and before invalidate.
                    if (notSupportLR) {
                        return true;
                    }
                    mOnPTZTouchLisenter.onLeft();
                } else if (selectId == RIGHT) {
                    if (notSupportLR) {
                        return true;
                    }
                    mOnPTZTouchLisenter.onRight();
                } else if (selectId == TOP) {
                    if (notSupportUD) {
                        return true;
                    }
                    mOnPTZTouchLisenter.onUp();
                } else if (selectId == BOTTOM) {
                    if (notSupportUD) {
                        return true;
                    }
                    mOnPTZTouchLisenter.onDown();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            // Called on every release or cancel, even after a press in the dead zone or on a
            // disabled axis.
            case MotionEvent.ACTION_UP:
                selectId = -1;
                mOnPTZTouchLisenter.onTouchEventUp();
                invalidate();
                break;
            default:
                break;

        }

        return true;
    }

    public void setNotSupportUD(boolean deny) {
        this.notSupportUD = deny;
    }

    public void setNotSupportLR(boolean deny) {
        this.notSupportLR = deny;
    }

    public void setOnPTZTouchLisenter(OnPTZTouchLisenter onPTZTouchLisenter) {
        this.mOnPTZTouchLisenter = onPTZTouchLisenter;
    }

    /**
     * With the animation turned on, any value other than VISIBLE, including INVISIBLE, runs the
     * hide slide and ends as GONE.
     */
    @Override
    public void setVisibility(int visibility) {
        if(isVisibleAnim){
            if (VISIBLE == visibility) {
                doAnim(true);
            } else {
                doAnim(false);
            }
        }else {
            super.setVisibility(visibility);
        }
    }

    /**
     * Moves the view to startTranY at once, so a later show slides it up from there to 0.
     */
    public void setVisibilityAnim(boolean isAnim, int startTranY) {
        this.isVisibleAnim = isAnim;
        this.startTranY = startTranY;
        setTranslationY(startTranY);
    }


}
