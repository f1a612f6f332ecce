/*
 * Lays out child views in one horizontal row, left to right, with a fixed gap between neighbours.
 * onMeasure gets the size from measureWidth and measureHeight, and each of them measures every
 * child against the parent's specs. onLayout then places the children by their measured widths.
 * The gap is read once from the theme when the view is built, and both measuring and layout use
 * it.
 */
package com.calverex.smart.uibizcomponents.sceneAutoCard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.calverex.smart.ThingThemeUtil;
import com.calverex.smart.theme.ThingTheme;

import unnamed.DimenToken;

/**
 * ViewGroup that lays out its children in a single row, separated by a
 * theme-based spacing.
 */
public class HorizontalViewGroup extends ViewGroup {

    /**
     * Gap in pixels between neighbouring children, converted from the theme's P1 dimension in the
     * constructor.
     */
    private int spacing = 0;

    @Keep
    public HorizontalViewGroup(Context context) {
        this(context, null);
    }

    public HorizontalViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        spacing = ThingThemeUtil.dp2px(context, ThingTheme.INSTANCE.getDimen(DimenToken.P1));
    }

    /**
     * Height is the tallest of the children's measured heights. Only EXACTLY
     * replaces it; an AT_MOST limit is not applied.
     */
    private int measureHeight(int widthMeasureSpec,int heightMeasureSpec) {
        int height;
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childCount = getChildCount();
        height = 0;
        for (int index = 0; index < childCount; ++ index) {
            View childView = getChildAt(index);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);

            height = Math.max(height, childView.getMeasuredHeight());
        }
        // tallest child height; with no children the height stays 0.

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        return height;
    }

    /**
     * Width is the sum of the child widths plus one gap before each child after the first, so n
     * children get n-1 gaps. With widths 40, 30 and 20 and a gap of 8, the result is 40+30+8+20+8
     * = 106. An EXACTLY spec replaces the sum with its own size.
     */
    private int measureWidth(int widthMeasureSpec,int heightMeasureSpec) {
        int width;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int childCount = getChildCount();
        width = 0;
        for (int index = 0; index < childCount; ++ index) {
            View childView = getChildAt(index);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);

            width += childView.getMeasuredWidth();
            if (index>0) {
                width += spacing;
            }
        }
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        return width;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children declared in XML get MarginLayoutParams built from their attributes.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Every child is placed at the top and stretched to this view's full height, whatever its
        // own measured height is.
        int parentHeight = getHeight();
        int childCount = getChildCount();
        int deltaW = 0;
        for (int index = 0; index < childCount; ++ index) {
            View childView = getChildAt(index);
            int childWidth = childView.getMeasuredWidth();

            childView.layout(deltaW, 0, deltaW + childWidth, parentHeight);
            // Move past the child and one gap. With widths 40, 30 and 20 and a gap of 8, the
            // children start at x = 0, 48 and 86, and the last one ends at 106, matching
            // measureWidth.
            deltaW += childWidth + spacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int realWidth = measureWidth(widthMeasureSpec, heightMeasureSpec);
        int realHeight = measureHeight(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(realWidth,realHeight);
    }
}
