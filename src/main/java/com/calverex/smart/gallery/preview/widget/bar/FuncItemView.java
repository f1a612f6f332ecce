/*
 * A vertical, centred LinearLayout that builds its two children in code: an ImageView above a
 * TextView, both wrapping their content. Callers set the icon by resource id and the title text,
 * or style the title directly through getTitleView. The only constructor takes an AttributeSet, as
 * layout inflation supplies.
 */
package com.calverex.smart.gallery.preview.widget.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One action of the preview's bottom bar: an icon with its title under it. */
public class FuncItemView extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleView;

    public FuncItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        // The icon is added first, so the vertical orientation puts the title under it.
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIconImageResource(int resId) {
        iconView.setImageResource(resId);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
