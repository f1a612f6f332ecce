/*
 * A toolbar row made of three inflated pieces: a left arrow, a title and a right arrow. Styled
 * attributes can swap each piece's layout, and otherwise default layouts are used. The pieces are
 * added in that order, so the other methods reach them by child index 0, 1 and 2 to attach click
 * listeners, set the title text and toggle visibility.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;


public class ToolBarTitleView extends LinearLayout {
    /**
     * Child index of the right arrow, the third inflated layout.
     */
    private static final int VIEW_INDEX = 2;
    private int mIvleftArrow;
    private int mTvTitle;
    private int mIvRightArrow;

    public ToolBarTitleView(Context context) {
        this(context, null);
    }

    public ToolBarTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolBarTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes not set in XML fall back to the default layout ids passed to getResourceId.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, com.calverex.smart.ipc.camera.ui.R.styleable.ToolBarTitleView, 0, 0);

        mIvleftArrow = ta.getResourceId(com.calverex.smart.ipc.camera.ui.R.styleable.ToolBarTitleView_left_arrow_layout, com.calverex.smart.ipc.camera.ui.R.layout.toolbar_left_arrow);
        mTvTitle = ta.getResourceId(com.calverex.smart.ipc.camera.ui.R.styleable.ToolBarTitleView_title_layout, com.calverex.smart.ipc.camera.ui.R.layout.toolbar_title);
        mIvRightArrow = ta.getResourceId(com.calverex.smart.ipc.camera.ui.R.styleable.ToolBarTitleView_right_arrow_layout, com.calverex.smart.ipc.camera.ui.R.layout.toolbar_right_arrow);

        LayoutInflater inflater = LayoutInflater.from(context);
        // The inflation order fixes the child indices; the index-based methods assume each layout
        // adds exactly one child.
        inflater.inflate(mIvleftArrow, this, true);
        inflater.inflate(mTvTitle, this, true);
        inflater.inflate(mIvRightArrow, this, true);

        // Returns the TypedArray once all three ids have been read.
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs when the view is inflated from XML and hides every child except the last one; with
        // only the three inflated children, that leaves just the right arrow visible.
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setVisibility(GONE);
        }
    }

    public void setOnLeftArrowClickListener(View.OnClickListener onClickListener) {
        getChildAt(0).setOnClickListener(onClickListener);
    }

    public void setOnRightArrowClickListener(View.OnClickListener onClickListener) {
        getChildAt(VIEW_INDEX).setOnClickListener(onClickListener);
    }


    /**
     * The cast requires the title layout's root to be a TextView.
     */
    public void setTitleView(String title) {
        ((TextView) getChildAt(1)).setText(title);
    }

    public void showAllView() {
        getChildAt(0).setVisibility(VISIBLE);
        getChildAt(VIEW_INDEX).setVisibility(VISIBLE);
        getChildAt(1).setVisibility(VISIBLE);
    }

    /**
     * Hides both arrows and leaves only the title visible.
     */
    public void showTitleView() {
        getChildAt(0).setVisibility(GONE);
        getChildAt(VIEW_INDEX).setVisibility(GONE);
        getChildAt(1).setVisibility(VISIBLE);
    }
}
