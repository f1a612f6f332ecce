/*
 * Draws a vertical column of letter labels and turns touches on it into row selections.
 * onSizeChanged splits the view height evenly among the items, and drawing and touch mapping both
 * depend on that row height. A GestureDetector handles taps, scrolls and long presses, and
 * onTouchEvent handles move, up and cancel. Both paths update the shared currentIndex and touching
 * fields, show the optional hint view, notify the listener with the label and its position, and
 * redraw.
 */
package com.calverex.smart.index.select.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SideIndexBar extends View {
    private static final String[] ALPHABET_UPPER = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private static final String[] ALPHABET_ALT = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private Paint circlePaint = new Paint();
    private float circleSize;
    private Context context;
    private float density;
    private TextView hintView;
    private List<String> items;
    private float itemHeight;
    private OnIndexTouchedChangedListener listener;
    private Paint normalPaint;
    private int normalColor;
    private Paint selectedPaint;
    private int selectedColor;
    private int textSize;
    private boolean useAltLetters;
    private int width;
    private int height;
    /**
     * Row drawn as highlighted; -1 matches no row.
     */
    private int currentIndex = -1;
    /**
     * Centres the rows vertically using the height left over after integer row heights.
     */
    private float paddingTop = 0.0f;
    /**
     * Height change that onSizeChanged accepts even when it shrinks the view; zero until
     * setNavigationBarHeight is called.
     */
    private int navigationBarHeight = 0;
    /**
     * Set by a long press and cleared on up or cancel; move events only change the selection while
     * it is true.
     */
    private boolean touching = false;
    /**
     * Field initializers run after the View super constructor, so getContext() already returns the
     * view's context here.
     */
    GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Acts only when the finger reaches a different row, so the listener hears once per
            // row crossed rather than on every scroll event.
            int index = SideIndexBar.this.getIndexAt(e2);
            if (SideIndexBar.this.listener != null && index >= 0 && index < SideIndexBar.this.items.size() && index != SideIndexBar.this.currentIndex) {
                SideIndexBar.this.currentIndex = index;
                SideIndexBar sideIndexBar = SideIndexBar.this;
                sideIndexBar.showHint(sideIndexBar.currentIndex);
                SideIndexBar.this.listener.onIndexTouchedChanged(SideIndexBar.this.items.get(SideIndexBar.this.currentIndex), SideIndexBar.this.currentIndex);
                SideIndexBar.this.invalidate();
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            // Unlike a scroll, a long press leaves currentIndex untouched, so the old highlight
            // stays; it arms touching so later move events can change the selection.
            SideIndexBar.this.touching = true;
            int index = SideIndexBar.this.getIndexAt(e);
            if (SideIndexBar.this.listener == null || index < 0 || index >= SideIndexBar.this.items.size()) {
                return;
            }
            SideIndexBar.this.showHint(index);
            SideIndexBar.this.listener.onIndexTouchedChanged(SideIndexBar.this.items.get(index), index);
            SideIndexBar.this.invalidate();
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap notifies even for the row already selected, then highlights it without showing
            // the hint.
            int index = SideIndexBar.this.getIndexAt(e);
            if (SideIndexBar.this.listener == null || index < 0 || index >= SideIndexBar.this.items.size()) {
                return true;
            }
            SideIndexBar.this.listener.onIndexTouchedChanged(SideIndexBar.this.items.get(index), index);
            if (index != SideIndexBar.this.currentIndex) {
                SideIndexBar.this.currentIndex = index;
            }
            SideIndexBar.this.invalidate();
            return true;
        }
    });

    public interface OnIndexTouchedChangedListener {
        void onIndexTouchedChanged(String text, int index);
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    // Maps the touch position to an item index, clamped to the list bounds.
    private int getIndexAt(MotionEvent event) {
        float y = event.getY();
        int itemCount = this.items.size();
        // Example: with itemHeight 38, y = 95 gives row 2 and any y past the last row gives
        // itemCount - 1; an empty list yields -1, which every caller rejects through its index < 0
        // check.
        int index = (int) (y / this.itemHeight);
        if (index < 0) {
            index = 0;
        } else if (index >= itemCount) {
            index = itemCount - 1;
        }
        return index;
    }

    private void init(Context context) {
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
        // Rebuilt on each call, so setUseAltLetters replaces the labels rather than appending;
        // with useAltLetters false the ALPHABET_ALT array is used.
        this.items = new ArrayList<>();
        this.items.addAll(Arrays.asList(this.useAltLetters ? ALPHABET_UPPER : ALPHABET_ALT));
        // One TypedValue serves all three theme lookups; each call overwrites it and resolves
        // references, so resourceId names the resource to load.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(com.calverex.smart.index.select.R.attr.sideIndexTextSize, typedValue, true);
        this.textSize = context.getResources().getDimensionPixelSize(typedValue.resourceId);
        context.getTheme().resolveAttribute(com.calverex.smart.index.select.R.attr.sideIndexTextColor, typedValue, true);
        this.normalColor = context.getResources().getColor(typedValue.resourceId);
        context.getTheme().resolveAttribute(com.calverex.smart.index.select.R.attr.sideIndexSelectedTextColor, typedValue, true);
        this.selectedColor = context.getResources().getColor(typedValue.resourceId);
        this.circleSize = context.getResources().getDimension(com.calverex.smart.theme.R.dimen.sideIndexCircleSize);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the two text paints differ only in colour.
        this.normalPaint = new Paint(1);
        this.normalPaint.setTextSize(this.textSize);
        this.normalPaint.setColor(this.normalColor);
        this.selectedPaint = new Paint(1);
        this.selectedPaint.setTextSize(this.textSize);
        this.selectedPaint.setColor(this.selectedColor);
        this.circlePaint.setColor(context.getResources().getColor(com.calverex.smart.theme.R.color.sideIndexCircleColor));
        this.circlePaint.setAntiAlias(true);
    }

    private void showHint(int position) {
        TextView textView = this.hintView;
        // Visibility 0 is View.VISIBLE; up or cancel in onTouchEvent hides the hint again.
        if (textView != null) {
            textView.setVisibility(0);
            this.hintView.setText(this.items.get(position));
        }
    }

    public void reset() {
        // With no row matching -1, the next draw shows no circle and only normal-coloured labels.
        this.currentIndex = -1;
        invalidate();
    }

    public SideIndexBar setOnIndexTouchedChangedListener(OnIndexTouchedChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public SideIndexBar setUseAltLetters(boolean useAltLetters) {
        // context is set by init during construction, so this reloads labels, sizes and paints,
        // then requests layout and redraw.
        this.useAltLetters = useAltLetters;
        if (this.context != null) {
            init(this.context);
            requestLayout();
            invalidate();
        }
        return this;
    }

    public SideIndexBar setHintView(TextView hintView) {
        this.hintView = hintView;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < this.items.size(); i++) {
            String text = this.items.get(i);
            Paint.FontMetrics fontMetrics = this.normalPaint.getFontMetrics();
            if (i == this.currentIndex) {
                // The circle centre sits a quarter of the text height below the row middle and the
                // baseline half of it below, both raised by fontMetrics.bottom, so the circle
                // lands behind the glyph.
                int cx = this.width >> 1;
                float cy = (this.itemHeight / 2.0f) + ((fontMetrics.bottom - fontMetrics.top) / 4.0f) + (this.itemHeight * i) + this.paddingTop;
                canvas.drawCircle(cx, cy - fontMetrics.bottom, this.circleSize / 2.0f, this.circlePaint);
            }
            float x = (this.width - this.normalPaint.measureText(text)) / 2.0f;
            float y = (this.itemHeight / 2.0f) + ((fontMetrics.bottom - fontMetrics.top) / 2.0f) + (this.itemHeight * i) + this.paddingTop;
            canvas.drawText(text, x, y - fontMetrics.bottom, i == this.currentIndex ? this.selectedPaint : this.normalPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = getWidth();
        // A change of exactly the navigation bar height is taken even when smaller; any other
        // change keeps the larger of the current and previous heights, so the rows are not
        // squeezed.
        if (Math.abs(h - oldh) == this.navigationBarHeight) {
            this.height = h;
        } else {
            this.height = Math.max(getHeight(), oldh);
        }
        // Both operands are ints, so itemHeight is floored and the remainder split above and
        // below. Example: height 1000 with 26 letters gives itemHeight 38, rows covering 988
        // pixels, paddingTop 6.
        this.itemHeight = this.height / this.items.size();
        this.paddingTop = (this.height - (this.itemHeight * this.items.size())) / 2.0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector sees every event first, so taps, scrolls and long presses are handled
        // before the action switch below.
        this.gestureDetector.onTouchEvent(ev);
        int pos = ev.getAction();
        switch (pos) {
            // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL; 8 is View.GONE.
            case 1:
            case 3:
                this.touching = false;
                TextView textView = this.hintView;
                if (textView != null) {
                    textView.setVisibility(8);
                }
                invalidate();
                break;
            // Action 2 is ACTION_MOVE: it redraws on any row change but selects and notifies only
            // after a long press has set touching.
            case 2:
                int index = getIndexAt(ev);
                if (this.listener != null && index >= 0 && index < this.items.size() && index != this.currentIndex) {
                    if (this.touching) {
                        this.currentIndex = index;
                        showHint(this.currentIndex);
                        this.listener.onIndexTouchedChanged(this.items.get(this.currentIndex), this.currentIndex);
                    }
                    invalidate();
                }
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
    }
}
