/*
 * Lays out visible children in one left-to-right row, each placed at the top padding. Measuring
 * gives the first visible child marked isPrimary, read from XML attributes, first claim on the
 * width. The remaining children are then measured in child order, each offered at most the width
 * still left and exactly the inner height. The reported width depends on whether the parent's
 * width mode is EXACTLY.
 */
package com.calverex.smart.familylist.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.calverex.smart.familylist.ui.R;

public class KeyViewHorizontalLayout extends ViewGroup {
    public KeyViewHorizontalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Children are placed in child order, so the primary child keeps its position in the row;
     * measure order only changes how width is shared.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // left carries the running x position from child to child, with each child's left and
        // right margins added around its width.
        int left = getPaddingLeft(), right, bottom, top;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            left += params.leftMargin;
            right = left + child.getMeasuredWidth();
            top = getPaddingTop();
            bottom = top + child.getMeasuredHeight();
            child.layout(left, top, right, bottom);
            left = right + params.rightMargin;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        View primaryView = null;
        int usedSpace = 0;
        int count = getChildCount();
        int i;
        // The first visible primary child is measured first; the others share the remaining width.
        for (i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            // GONE children take no space, and non-primary children wait for the second pass.
            if (child.getVisibility()==GONE || !params.isPrimary) {
                continue;
            }
            primaryView = child;
            int tempSpace = params.leftMargin + params.rightMargin;
            // The primary child may use up to the full inner width minus its own margins.
            child.measure(MeasureSpec.makeMeasureSpec(widthSize - tempSpace, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
            usedSpace += child.getMeasuredWidth() + tempSpace;
            break;
        }
        for (i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Skips the primary child measured above; a second child flagged isPrimary is measured
            // here like any other.
            if (child == primaryView||child.getVisibility()==GONE) {
                continue;
            }
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int tempSpace = params.leftMargin + params.rightMargin;
            usedSpace += tempSpace;
            // Example: with inner width 300, a primary of width 120 and margins 10+10 gives
            // usedSpace 140; a next child with margins 5+5 is offered at most 300-150=150.
            child.measure(MeasureSpec.makeMeasureSpec(widthSize - usedSpace, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
            usedSpace += child.getMeasuredWidth();
        }
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(usedSpace + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(),attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return new LayoutParams(layoutParams);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        /**
         * Set only by the XML constructor; params built in code or copied from another
         * ViewGroup.LayoutParams stay false.
         */
        boolean isPrimary = false;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.attrIdsLeadingView);
            isPrimary = a.getBoolean(R.styleable.attrIdsSingleFrame,false);
            // Recycling returns the TypedArray to the framework pool, so it must not be read after
            // this.
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
