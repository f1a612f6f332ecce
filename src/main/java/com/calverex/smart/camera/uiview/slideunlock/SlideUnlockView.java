/*
 * Implements a slide-to-unlock control: a thumb inflated from a layout is dragged horizontally by
 * changing its translationX, while a rounded shadow behind it widens and the tip text fades.
 * OnThumbTouchListener measures the drag from the raw x at touch-down, caps it at
 * getThumbMaxPosition and passes the fraction travelled to whenSlidingProgressChanged. Releasing
 * past the end unlocks the control: touch handling is detached, the thumb background fades out
 * and, 300 ms later, the unlock icon is shown and OnSwipeUnlockListener is called. Releasing
 * earlier, or calling reset, animates the thumb and shadow back to the start, and reset also
 * reattaches the touch handler that unlocking removed.
 */
package com.calverex.smart.camera.uiview.slideunlock;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;


public class SlideUnlockView extends ConstraintLayout {

    @ColorInt
    private int mTipColor;
    private String mTipString;
    @DrawableRes
    private int mBackGroundRes;
    @DrawableRes
    private int mThumbBackGroundRes;
    @DrawableRes
    private int mThumbLockRes;
    /**
     * The unlock icon is shown only after a completed slide; restoreState switches back to
     * mThumbLockRes.
     */
    @DrawableRes
    private int mThumbUnlockRes;

    /**
     * Colour the shadow takes once sliding starts; until then the shadow drawable is transparent.
     */
    @ColorInt
    private int mShadowColor;
    private View rootView;
    private ImageView ivShadow;
    private ImageView ivThumbBg;
    private ImageView ivThumb;
    private ConstraintLayout clThumb;
    private TextView tvTip;
    /**
     * A single instance is kept so that reset can reattach it after unlocking has cleared the
     * thumb's listener.
     */
    private OnThumbTouchListener onThumbTouchListener;
    private OnSwipeUnlockListener onSwipeUnlockListener;

    public SlideUnlockView(Context context) {
        this(context, null);
    }

    public SlideUnlockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideUnlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the returned view is this layout itself and the children below
        // are found inside it.
        rootView = LayoutInflater.from(context).inflate(com.calverex.smart.ipc.camera.ui.R.layout.camera_slide_unlock_view, this, true);
        ivShadow = rootView.findViewById(com.calverex.smart.ipc.camera.ui.R.id.iv_shadow);
        ivThumbBg = rootView.findViewById(com.calverex.smart.ipc.camera.ui.R.id.iv_thumb_bg);
        ivThumb = rootView.findViewById(com.calverex.smart.ipc.camera.ui.R.id.iv_thumb);
        clThumb = rootView.findViewById(com.calverex.smart.ipc.camera.ui.R.id.cl_thumb);
        tvTip = rootView.findViewById(com.calverex.smart.ipc.camera.ui.R.id.tv_tip);
        // Attributes must be resolved before initView, which applies the resolved resources, text
        // and colour.
        resolveAttributes(context, attrs);
        initView();
    }

    private Drawable createShadowBackground() {
        // Uses the declared layout height rather than a measured one, because this runs from the
        // constructor before layout. A corner radius of half that height (a right shift by one)
        // gives fully rounded ends.
        float shapeHalf = ivShadow.getLayoutParams().height >> 1;
        float[] outerRadii = new float[]{shapeHalf, shapeHalf, shapeHalf, shapeHalf, shapeHalf, shapeHalf, shapeHalf, shapeHalf};
        RoundRectShape roundRectShape = new RoundRectShape(outerRadii, null, null);
        ShapeDrawable mDrawable = new ShapeDrawable(roundRectShape);
        // Starts transparent so that no shadow shows until the first slide sets mShadowColor.
        mDrawable.getPaint().setColor(Color.TRANSPARENT);
        mDrawable.getPaint().setStyle(Paint.Style.FILL);
        return mDrawable;
    }

    /**
     * Travel available to the thumb: the parent width minus the thumb width and an equal inset on
     * both sides, taken from its left offset. Example: width 600, thumb 100 and left 10 give
     * 600-100-20 = 480.
     */
    private float getThumbMaxPosition() {
        return getWidth() - clThumb.getWidth() - (clThumb.getLeft() * 2);
    }

    private float getThumbPosition() {
        // getX includes the translation, so subtracting the layout left leaves the current
        // translationX.
        return clThumb.getX() - clThumb.getLeft();
    }

    /**
     * Initializing the View
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        rootView.setBackgroundResource(mBackGroundRes);
        ivThumbBg.setBackgroundResource(mThumbBackGroundRes);
        ivThumb.setBackgroundResource(mThumbLockRes);
        ivShadow.setBackground(createShadowBackground());
        onThumbTouchListener = new OnThumbTouchListener();
        clThumb.setOnTouchListener(onThumbTouchListener);
        tvTip.setText(mTipString);
        tvTip.setTextColor(mTipColor);
    }

    private void whenSlidingProgressChanged(float percentage) {
        // mutate gives this view its own drawable state before the colour and bounds are changed.
        ShapeDrawable newDrawable = (ShapeDrawable) ivShadow.getBackground().mutate();
        newDrawable.getPaint().setColor(mShadowColor);
        Rect rect = newDrawable.copyBounds();
        // Only the right edge moves: it starts at the thumb's right side and grows with the
        // fraction of the free width. Example: a shadow 500 wide, a thumb 100 wide and percentage
        // 0.5 give a margin of 200 and a right edge at 300.
        int currentThumbMargin = (int) ((ivShadow.getWidth() - clThumb.getWidth()) * percentage);
        rect.right = clThumb.getWidth() + currentThumbMargin;
        newDrawable.setBounds(rect);
        newDrawable.invalidateSelf();
        // The tip text fades twice as fast as the slide and reaches zero alpha at the halfway
        // point.
        tvTip.setAlpha(1f - percentage * 2);
    }

    /**
     * Fraction of the full travel covered by an offset, taken by absolute value and capped at 1.
     * Example: an offset of 240 with a travel of 480 gives 0.5, and 600 gives 1.
     */
    float getOffsetPercentage(float offset) {
        double tmp = Math.abs(offset) / getThumbMaxPosition();
        return (float) (tmp > 1 ? 1 : tmp);
    }

    /**
     * Brings the slider back to the starting point (locks it again)
     * and reattaches the listener which listens the slider actions.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void reset() {
        // restoreState starts from the current translation; reattaching is needed because a
        // completed slide set the thumb's touch listener to null.
        if (onThumbTouchListener != null) {
            onThumbTouchListener.restoreState(getThumbPosition());
            clThumb.setOnTouchListener(onThumbTouchListener);
        }
    }

    /**
     * The method that resolves the attributes configured from XML.
     */
    @SuppressWarnings("WeakerAccess")
    void resolveAttributes(Context context, AttributeSet attr) {
        // Each attribute falls back to a bundled drawable or a literal colour when it is not set
        // in XML.
        TypedArray attributes = context.obtainStyledAttributes(attr, com.calverex.smart.ipc.camera.ui.R.styleable.SlideUnlockView);
        mBackGroundRes = attributes.getResourceId(com.calverex.smart.ipc.camera.ui.R.styleable.SlideUnlockView_suv_background, com.calverex.smart.ipc.camera.ui.R.drawable.suv_unlock_bg);
        mShadowColor = attributes.getColor(com.calverex.smart.ipc.camera.ui.R.styleable.SlideUnlockView_suv_shadowColor, Color.parseColor("#FFFFFF"));
        mThumbBackGroundRes = attributes.getResourceId(com.calverex.smart.ipc.camera.ui.R.styleable.SlideUnlockView_suv_thumbBackground, com.calverex.smart.ipc.camera.ui.R.drawable.suv_unlock_thumb_bg);
        mThumbLockRes = attributes.getResourceId(com.calverex.smart.ipc.camera.ui.R.styleable.SlideUnlockView_suv_thumbLock, com.calverex.smart.ipc.camera.ui.R.drawable.camera_slide_lock);
        mThumbUnlockRes = attributes.getResourceId(com.calverex.smart.ipc.camera.ui.R.styleable.SlideUnlockView_suv_thumbUnlock, com.calverex.smart.ipc.camera.ui.R.drawable.camera_slide_unlock);
        mTipString = attributes.getString(com.calverex.smart.ipc.camera.ui.R.styleable.SlideUnlockView_suv_tipText);
        // An absent or empty tipText attribute falls back to the bundled string resource.
        if (TextUtils.isEmpty(mTipString)) {
            mTipString = getContext().getString(com.calverex.smart.ipc.camera.ui.R.string.camera_slide_unlock_tip);
        }
        mTipColor= attributes.getColor(com.calverex.smart.ipc.camera.ui.R.styleable.SlideUnlockView_suv_tipTextColor, Color.parseColor("#CCFFFFFF"));
        attributes.recycle();
    }

    public void setOnSwipeUnlockListener(OnSwipeUnlockListener onSwipeUnlockListener) {
        this.onSwipeUnlockListener = onSwipeUnlockListener;
    }

    public interface OnSwipeUnlockListener {
        void onSwipeUnlock();
    }

    /**
     *
     * Listens the thumb actions.
     * 监听滑块部件的事件
     */
    private class OnThumbTouchListener implements View.OnTouchListener{

        /**
         * Screen x at touch-down; raw coordinates are used so that moving the thumb does not shift
         * the reference the drag is measured from.
         */
        private float downRawX = 0;
        /**
         * Set only while the latest move has gone past the full travel; ACTION_UP reads it to
         * choose between unlocking and returning.
         */
        private boolean isCompleted = false;
        /**
         * Returning true for handled actions keeps the gesture coming here, while any other
         * action, such as ACTION_CANCEL, rolls the thumb back and returns false.
         */
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(final View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isCompleted = false;
                    // Keeps the parent from intercepting the horizontal drag.
                    requestDisallowInterceptTouchEvent(true);
                    downRawX = event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    isCompleted = false;
                    float distance = event.getRawX() - downRawX;
                    // Leftward drags are clamped to zero so the thumb never moves before its
                    // start.
                    final float newX = distance < 0 ? 0 : distance;
                    // Only going strictly beyond the travel counts as complete; the thumb is then
                    // pinned at the end and the shadow drawn at 100 percent.
                    if (newX > getThumbMaxPosition()) {
                        isCompleted = true;
                        clThumb.setTranslationX(getThumbMaxPosition());
                        whenSlidingProgressChanged(getOffsetPercentage(getThumbMaxPosition()));
                    } else {
                        clThumb.setTranslationX(newX);
                        whenSlidingProgressChanged(getOffsetPercentage(newX));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    requestDisallowInterceptTouchEvent(false);
                    float finalDistance = getThumbPosition();
                    // When complete, dropping the listener stops further drags until reset. The
                    // 300 ms delay matches the fade of the thumb background, after which the
                    // unlock icon appears and the listener is called.
                    if (isCompleted) {
                        // 解锁
                        clThumb.setOnTouchListener(null);
                        ivThumbBg.animate().alpha(0).setDuration(300).start();

                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ivThumb.setBackgroundResource(mThumbUnlockRes);
                                if (onSwipeUnlockListener != null) {
                                    onSwipeUnlockListener.onSwipeUnlock();
                                }
                            }
                        }, 300);
                    } else {
                        // Not complete, so the thumb animates back from its current translation.
                        restoreState(finalDistance);
                    }
                    break;
                default:
                    isCompleted = false;
                    requestDisallowInterceptTouchEvent(false);
                    // startOffset here is the raw finger distance, which getOffsetPercentage takes
                    // by absolute value.
                    restoreState(event.getRawX() - downRawX);
                    return false;
            }
            return true;
        }

        /**
         * Bring the slider back to the starting point.
         * 让滑块回到起点
         *
         * @param startOffset Horizontal Distance
         */
        private void restoreState(float startOffset) {
            // Two 200 ms animations run side by side. An ObjectAnimator moves translationX from
            // its current value to 0, and a ValueAnimator replays the offset down to 0 through
            // whenSlidingProgressChanged so the shadow and tip follow the thumb. The thumb
            // background fades back in, and the lock icon is restored at once.
            isCompleted = false;
            ObjectAnimator thumbAnimator = ObjectAnimator.ofFloat(clThumb, "translationX", getThumbPosition(), 0f)
                    .setDuration(200);
            thumbAnimator.start();
            ValueAnimator progressAnimator = ValueAnimator.ofFloat(startOffset, 0).setDuration(200);
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    whenSlidingProgressChanged(getOffsetPercentage(value));
                }
            });
            progressAnimator.start();
            ivThumbBg.animate().alpha(1).setDuration(200).start();
            ivThumb.setBackgroundResource(mThumbLockRes);
        }
    }
}
