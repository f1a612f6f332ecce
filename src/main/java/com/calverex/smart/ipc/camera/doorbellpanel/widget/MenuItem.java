/*
 * Builds a vertical, clickable call button with a square icon over a centred white label, both
 * filled once from the layout's android:src and android:text; setIcon swaps the picture later.
 */
package com.calverex.smart.ipc.camera.doorbellpanel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A round call button with its word under it (android:src and android:text). */
public class MenuItem extends LinearLayout {
    private final ImageView icon;
    private final TextView label;

    public MenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setClickable(true);
        icon = new ImageView(context);
        label = new TextView(context);
        label.setTextColor(0xFFFFFFFF);
        label.setGravity(Gravity.CENTER);
        // The array order sets the indices read below: 0 is src, 1 is text; an attribute left out
        // of the layout leaves its view empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        icon.setImageDrawable(a.getDrawable(0));
        label.setText(a.getText(1));
        a.recycle();
        // Converts 56 dp to pixels; at density 2.0 that is 112 px, used for both sides.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        addView(icon, new LayoutParams(size, size));
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }
}
