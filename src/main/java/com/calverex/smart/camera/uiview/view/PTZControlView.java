/*
 * Draws a four-way pan-tilt pad and turns presses into direction callbacks. The background bitmap
 * is drawn centred horizontally at the top, with the title at its centre. The pressed sector gets
 * an overlay and a focused arrow, and the other sectors get plain arrows. A press is taken
 * relative to the background's centre, mapped to one of four 90° sectors, and fires onLeft,
 * onRight, onUp or onDown once; release or cancel clears the selection and fires onTouchEventUp.
 * onDraw sets bgBitmap and bgLeft, which the touch handler and the later drawing steps read, so no
 * touch is acted on before the first draw.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.uiview.utils.DensityUtil;

/**
 * 上下左右控制方向的view
 * Customize View
 */
public class PTZControlView  extends View  implements GestureDetector.OnGestureListener{
    /**
     * Each direction callback fires once per press, not repeatedly while held; onTouchEventUp
     * follows every release or cancel, including presses that hit no direction.
     */
    public interface OnPTZTouchLisenter{
        void onLeft();
        void onRight();
        void onUp();
        void onDown();
        void onTouchEventUp();
    }
    /**
     * These ids are both the sector indexes returned by whichSector and the indexes into all three
     * drawable arrays; because screen y grows downward, sectors run clockwise from right (0)
     * through bottom (1) and left (2) to top (3).
     */
    public static final int RIGHT = 0; // 右
    public static final int BOTTOM = 1; // 下
    public static final int LEFT = 2; // 左
    public static final int TOP = 3; // 上
    private static final int HALF_FULL_ANGLE = 180; //半个圆
    private static final int FULL_ANGLE = 360; //全圆角度
    private static final int CHILD_SIZE = 4; // 子区域个数
    /**
     * 4 × 90 = 360°, so with offsetAngle -45 the sectors are right (315, 405), bottom (45, 135),
     * left (135, 225) and top (225, 315), each centred on its drawn arrow.
     */
    private static final float CHILD_ANGLE = FULL_ANGLE / (float) CHILD_SIZE; // 子区域的度数
    private static final int HALF_NUM = 2;
    private static final int TEXT_SIZE = 12;
    /**
     * whichSector normalises this to 315, so sector 0 starts at 315° and is centred on 0°,
     * pointing right.
     */
    private float offsetAngle = -45; // 开始的角度
    // 0代表右  1代表下  2代表左 3代表上
    private int selectId = -1;
    private static final int FAULT_RESULT = -2;
    private OnPTZTouchLisenter mOnPTZTouchLisenter;
    private Paint mBgPaint;
    private TextPaint mTextPaint;
    private Paint mArrowPaint;
    private Paint mRoundPaint;
    /**
     * Plain arrow icons, indexed by direction constant; each attribute must be a bitmap drawable,
     * since the constructor casts to BitmapDrawable and every draw calls getBitmap on every slot.
     */
    private BitmapDrawable[] drawables = new BitmapDrawable[CHILD_SIZE];
    /**
     * Focused arrows, drawn instead of the plain one for the selected direction.
     */
    private BitmapDrawable[] drawables2 = new BitmapDrawable[CHILD_SIZE];
    /**
     * Overlays for the selected sector, each anchored at the pad centre and reaching toward its
     * direction.
     */
    private BitmapDrawable[] drawables3 = new BitmapDrawable[CHILD_SIZE];
    private BitmapDrawable bgDrawable;
    /**
     * Reassigned on every draw by onDrawBg; its height fixes the pad's centre and radius for both
     * drawing and hit-testing.
     */
    private Bitmap bgBitmap;
    private float bgLeft;
    private float bgTop;
    private String title;
    private static final int DRAWBLE_INDEX_2 = 2;
    private static final int DRAWBLE_INDEX_3 = 3;
    private static final int OFSV = 20;
    private static final int OFSV_X = 8;
    private static final int OFSV_Y = 8;
    private static final int DRAWBLE_COUNT = 4;
    /**
     * Inset in px of each arrow from the background's edge; offsetYValue lifts the bottom arrow
     * only.
     */
    private int offsetValue;
    private int offsetYValue;


    public PTZControlView(Context context) {
        this(context, null);
    }

    public PTZControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PTZControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every drawable attribute and the title must be supplied, because each draw calls
        // getBitmap on the drawables and title.length() on the title; all values are read before
        // recycle releases the TypedArray.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.calverex.smart.ipc.camera.ui.R.styleable.attrIdsThirtyTwoDialogMenu);
        drawables[RIGHT] = (BitmapDrawable) typedArray.getDrawable(com.calverex.smart.ipc.camera.ui.R.styleable.attrIdsTwelveTimeline);
        drawables[BOTTOM] = (BitmapDrawable) typedArray.getDrawable(com.calverex.smart.ipc.camera.ui.R.styleable.attrIdsNineteenPopup);
        drawables[LEFT] = (BitmapDrawable) typedArray.getDrawable(com.calverex.smart.ipc.camera.ui.R.styleable.attrIdsFiveSearch);
        drawables[TOP] = (BitmapDrawable) typedArray.getDrawable(com.calverex.smart.ipc.camera.ui.R.styleable.attrIdsTwentySevenSearchBar);

        drawables2[0] = (BitmapDrawable) typedArray.getDrawable(com.calverex.smart.ipc.camera.ui.R.styleable.attrIdsSingleSlot);
        drawables2[1] = (BitmapDrawable) typedArray.getDrawable(com.calverex.smart.ipc.camera.ui.R.styleable.attrIdsTripleTooltip);
        drawables2[DRAWBLE_INDEX_2] = (BitmapDrawable) typedArray.getDrawable(com.calverex.smart.ipc.camera.ui.R.styleable.attrIdsSingleDivider);
        drawables2[DRAWBLE_INDEX_3] = (BitmapDrawable) typedArray.getDrawable(com.calverex.smart.ipc.camera.ui.R.styleable.attrIdsTenWindow);

        drawables3[0] = (BitmapDrawable) typedArray.getDrawable(com.calverex.smart.ipc.camera.ui.R.styleable.attrIdsSingleLane);
        drawables3[1] = (BitmapDrawable) typedArray.getDrawable(com.calverex.smart.ipc.camera.ui.R.styleable.attrIdsSingleBanner);
        drawables3[DRAWBLE_INDEX_2] = (BitmapDrawable) typedArray.getDrawable(com.calverex.smart.ipc.camera.ui.R.styleable.attrIdsPairSwitch);
        drawables3[DRAWBLE_INDEX_3] = (BitmapDrawable) typedArray.getDrawable(com.calverex.smart.ipc.camera.ui.R.styleable.attrIdsElevenHeaderRow);
        bgDrawable = (BitmapDrawable) typedArray.getDrawable(com.calverex.smart.ipc.camera.ui.R.styleable.attrIdsPairStroke);
        title = typedArray.getString(com.calverex.smart.ipc.camera.ui.R.styleable.attrIdsPairToggle);
        typedArray.recycle();
        init(context);
    }

    private void init(Context context) {
        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(DensityUtil.dip2px(TEXT_SIZE));
        mArrowPaint = new Paint();
        mArrowPaint.setAntiAlias(true);
        mRoundPaint = new Paint();
        mRoundPaint.setAntiAlias(true);
        // The insets are converted from dp to px once, here, and reused on every draw.
        offsetValue = DensityUtil.dip2px(OFSV);
        offsetYValue = DensityUtil.dip2px(OFSV_Y);
    }

    /**
     * whichSector
     * 整个view的区域分成四个区域，分别代表的是这个点击的区域
     */
    private int whichSector(double x, double y, double bigger) {
        // x and y are offsets from the pad centre in screen coordinates, so angles below the
        // centre are positive: straight down gives 90, straight up gives -90, which is normalised
        // below to 270.
        double len = Math.sqrt(x * x + y * y);  // 到圆心的距离
        double retAngle = Math.round(Math.atan2(y, x) / Math.PI * HALF_FULL_ANGLE);  // atan2 结果转换为角度
        //角度
        retAngle = retAngle < 0 ? FULL_ANGLE + retAngle : retAngle;    //求角
        // With offsetAngle -45, the remainder -45 % 360 is -45, which the next line corrects to
        // 315.
        float a = offsetAngle % FULL_ANGLE;
        //correct   absolute value
        a = a < 0 ? a + FULL_ANGLE : a;
        // A press farther from the centre than bigger, the background's half-height, selects
        // nothing and is reported as FAULT_RESULT.
        if (len > bigger)
            return FAULT_RESULT;
        // Trace with start 315: a press at 180 fails the raw test for every sector, but 540 lies
        // in sector 2 (495, 585), giving LEFT; a press at 0 is tested as 360 and lands in sector
        // 0.
        for (int i = 0; i < CHILD_SIZE; i++) {
            // The +360 test catches sectors pushed past 360 by the offset. With offset 315, sector
            // 1 spans (405, 495), and a touch at 60° is tested as 420.
            if (isSelect(retAngle, i, a) || isSelect(retAngle + HALF_FULL_ANGLE*HALF_NUM, i, a)){
                return i;
            }
        }
        // With offset -45, this is reached only for angles 45, 135, 225 or 315, which lie exactly
        // on the sector boundaries.
        return -1;					//根据角度判断在哪一个区域
    }


    /**
     * The bounds are exclusive, so an angle exactly on a boundary, such as 45 with offset -45,
     * matches no sector.
     */
    private boolean isSelect(double retAngle, int i, double a) {
        // a is already in [0, 360), so this remainder leaves it unchanged; sector i spans from
        // i*90 + start to (i+1)*90 + start.
        double start = a % FULL_ANGLE;
        return retAngle > i * CHILD_ANGLE + start && retAngle < (i + 1) * CHILD_ANGLE + start;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // onDrawBg must run first because it sets bgBitmap and bgLeft for the two later steps; the
        // overlay is drawn before the arrows so the arrows stay on top.
        super.onDraw(canvas);
        onDrawBg(canvas);
        onDrawArc(canvas);
        drawRoundCArrow(canvas);
    }

    private void onDrawArc(Canvas canvas) {
        // Each overlay has one edge on the pad centre: the left one ends at the centre x, the top
        // one ends at the centre y, and the right and bottom ones start there; in the else
        // branches the paint is reset to its defaults.
        if (selectId == LEFT) {
            Bitmap position = drawables3[LEFT].getBitmap();
            canvas.drawBitmap(position, getWidth() / 2f - position.getWidth(), bgBitmap.getHeight() / 2f - position.getHeight() / 2f, mRoundPaint);
        } else {
            mRoundPaint.reset();
        }
        if (selectId == TOP) {
            Bitmap position = drawables3[TOP].getBitmap();
            canvas.drawBitmap(position, getWidth() / 2f - position.getWidth() / 2f, bgBitmap.getHeight() / 2f - position.getHeight(), mRoundPaint);
        } else {
            mRoundPaint.reset();
        }
        if (selectId == RIGHT) {
            Bitmap position = drawables3[RIGHT].getBitmap();
            canvas.drawBitmap(position, getWidth() / 2f, bgBitmap.getHeight() / 2f - position.getHeight() / 2f, mRoundPaint);
        } else {
            mRoundPaint.reset();
        }
        if (selectId == BOTTOM) {
            Bitmap position = drawables3[BOTTOM].getBitmap();
            canvas.drawBitmap(position, getWidth() / 2f - position.getWidth() / 2f, bgBitmap.getHeight() / 2f, mRoundPaint);
        } else {
            mRoundPaint.reset();
        }
    }

    /**
     * 画背景并设置居中文字
     * @param canvas
     */
    private void onDrawBg(Canvas canvas) {
        //画背景
        bgBitmap = bgDrawable.getBitmap();
        // Centres the background horizontally; for example, view width 300 and bitmap width 200
        // give bgLeft 150 - 100 = 50.
        bgLeft = getWidth() / 2f - bgBitmap.getWidth() / 2f;
        bgTop =  0;
        canvas.drawBitmap(bgBitmap, bgLeft, bgTop, mBgPaint);
        Rect mBounds = new Rect();
        mTextPaint.getTextBounds(title, 0, title.length(), mBounds);
        // The baseline sits at the background's vertical centre, so the title is drawn just above
        // it, and the centre alignment set in init puts its middle at the view's horizontal
        // centre.
        canvas.drawText(title, getMeasuredWidth() / 2f, bgTop + bgBitmap.getHeight() / 2f, mTextPaint);
    }

    private void drawRoundCArrow(Canvas canvas) {

        if (selectId == LEFT) {
            Bitmap iconFocuseLeft = drawables2[LEFT].getBitmap();
            // The left arrow sits offsetValue in from the background's left edge and is vertically
            // centred; with bgLeft 50 and an inset of 40 px it starts at x 90.
            canvas.drawBitmap(iconFocuseLeft, bgLeft + offsetValue, bgBitmap.getHeight()/2f-iconFocuseLeft.getHeight()/2f, mArrowPaint);
        } else {
            Bitmap iconLeft = drawables[LEFT].getBitmap();
            canvas.drawBitmap(iconLeft, bgLeft + offsetValue, bgBitmap.getHeight()/2f-iconLeft.getHeight()/2f, mArrowPaint);
        }
        if (selectId == TOP) {
            Bitmap iconFocuseTop = drawables2[TOP].getBitmap();
            canvas.drawBitmap(iconFocuseTop, getWidth() / 2f - iconFocuseTop.getWidth() / 2f, bgTop + offsetValue, mArrowPaint);
        } else {
            Bitmap iconTop =  drawables[TOP].getBitmap();
            canvas.drawBitmap(iconTop, getWidth() / 2f - iconTop.getWidth() / 2f, bgTop + offsetValue, mArrowPaint);
        }
        if (selectId == RIGHT) {
            Bitmap iconFocuseRight = drawables2[RIGHT].getBitmap();
            // The right arrow mirrors the left one, with its right edge offsetValue in from the
            // background's right edge; with view 300, bitmap 200, inset 40 and icon width 30 it
            // starts at 150 + 100 - 40 - 30 = 180.
            canvas.drawBitmap(iconFocuseRight, getWidth()/2f + bgBitmap.getWidth()/2f - offsetValue-iconFocuseRight.getWidth(), bgBitmap.getHeight()/2f-iconFocuseRight.getHeight()/2f, mArrowPaint);
        } else {
            Bitmap iconRight = drawables[RIGHT].getBitmap();
            canvas.drawBitmap(iconRight, getWidth()/2f +bgBitmap.getWidth()/2f - offsetValue-iconRight.getWidth(), bgBitmap.getHeight()/2f-iconRight.getHeight()/2f, mArrowPaint);
        }

        if (selectId == BOTTOM) {
            Bitmap iconFocuseBottom =drawables2[BOTTOM].getBitmap();
            // The bottom arrow's lower edge sits offsetValue plus offsetYValue above the
            // background's bottom.
            canvas.drawBitmap(iconFocuseBottom, getWidth()/2f - iconFocuseBottom.getWidth()/2f, bgBitmap.getHeight()-iconFocuseBottom.getHeight() - offsetValue - offsetYValue, mArrowPaint);
        } else {
            Bitmap iconBottom = drawables[BOTTOM].getBitmap();
            canvas.drawBitmap(iconBottom, getWidth()/2f - iconBottom.getWidth()/2f, bgBitmap.getHeight()-iconBottom.getHeight() - offsetValue - offsetYValue, mArrowPaint);
        }

    }


    public boolean onDown(MotionEvent e) {
        return false;
    }

    public void onShowPress(MotionEvent e) {

    }

    /**
     * Clears the selection and redraws, as a release does, but without notifying the listener.
     */
    public boolean onSingleTapUp(MotionEvent e) {
        selectId = -1;
        invalidate();
        return true;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    public void onLongPress(MotionEvent e) {

    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // bgBitmap is set only by onDrawBg, so presses before the first draw, or with no listener
        // set, are consumed and ignored.
        if (bgBitmap == null) return true;
        if (mOnPTZTouchLisenter == null)    return true;
        // getAction is not masked, so only the primary pointer's down, up and cancel match; moves
        // are ignored, and the pressed sector stays selected until release even if the finger
        // slides into another sector.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The centre is (getWidth/2, bgHeight/2) and the radius is bgHeight/2, both taken
                // from the background bitmap rather than from the view height.
                selectId = whichSector(event.getX() - getWidth() / 2f, event.getY() - bgBitmap.getHeight() / 2f, bgBitmap.getHeight()/2f);//判断触摸的区域
                if (selectId == LEFT) {
                    mOnPTZTouchLisenter.onLeft();
                } else if (selectId == RIGHT) {
                    mOnPTZTouchLisenter.onRight();
                }else if(selectId==TOP){
                    mOnPTZTouchLisenter.onUp();
                }else if(selectId==BOTTOM){
                    mOnPTZTouchLisenter.onDown();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                selectId = -1;
                mOnPTZTouchLisenter.onTouchEventUp();
                invalidate();
                break;
        }

        // Returning true for every event, including ACTION_DOWN, keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    public void setmOnPTZTouchLisenter(OnPTZTouchLisenter mOnPTZTouchLisenter) {
        this.mOnPTZTouchLisenter = mOnPTZTouchLisenter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is not sized from the background bitmap here; if it is shorter than the bitmap,
        // the lower part of the drawing falls outside its bounds.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
