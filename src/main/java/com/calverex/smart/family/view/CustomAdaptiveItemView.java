/*
 * Builds a settings row entirely in code, as a horizontal row of a title, a value and an arrow,
 * with no inflated layout.
 */
package com.calverex.smart.family.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.family.main.view.R;

/**
 * A settings row: a title, a value on the right and, while the row can be edited, an arrow.
 */
public class CustomAdaptiveItemView extends LinearLayout {

    private final TextView titleView;
    private final TextView subtitleView;
    private final ImageView arrowView;

    public CustomAdaptiveItemView(Context context) {
        this(context, null);
    }

    public CustomAdaptiveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 16 dp to pixels: at density 2 this is 32 px. The same size is used for the side
        // padding and for the arrow's width and height.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        titleView = new TextView(context);
        // A width of 0 with weight 1 makes the title take all the leftover space, which pushes the
        // value and the arrow to the right edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        subtitleView = new TextView(context);
        addView(subtitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        arrowView = new ImageView(context);
        arrowView.setImageResource(R.drawable.family_arrow);
        // The arrow is visible when the row is created, so a row is editable-looking until
        // setReadOnlyStyle hides it.
        addView(arrowView, new LayoutParams(padding, padding));
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
    }

    public CharSequence getSubtitle() {
        return subtitleView.getText();
    }

    /** The row can be tapped to edit: the arrow shows. */
    public void setEditableStyle() {
        arrowView.setVisibility(VISIBLE);
    }

    /** The row only shows its value. */
    public void setReadOnlyStyle() {
        // GONE rather than INVISIBLE, so the value moves right into the arrow's space.
        arrowView.setVisibility(GONE);
    }
}
