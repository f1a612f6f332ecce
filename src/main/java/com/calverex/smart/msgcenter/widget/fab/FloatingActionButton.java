/*
 * Builds a horizontal, end-aligned row in code, without a layout file: a text label followed by a
 * 48dp round icon. The setters reach these two child views and the shared oval background
 * directly. The label stays hidden while its text is null or empty, so a button without text shows
 * only the circle.
 */
package com.calverex.smart.msgcenter.widget.fab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A round action button of a FloatingActionMenu, with its label beside it. */
public class FloatingActionButton extends LinearLayout {
    private final TextView label;
    private final ImageView icon;
    private final GradientDrawable circle = new GradientDrawable();

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        // The 48dp size is converted to pixels for this screen, and gap is a quarter of it. For
        // example, 144px at a 3x density gives a gap of 36px, which pads the label and separates
        // it from the icon.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        int gap = size / 4;
        label = new TextView(context);
        label.setPadding(gap, gap / 2, gap, gap / 2);
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.setMarginEnd(gap);
        addView(label, labelParams);
        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.CENTER);
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFF1989FA);
        icon.setBackground(circle);
        addView(icon, new LayoutParams(size, size));
        // Reads android:text from the XML attributes so a label can be set in a layout. The text
        // goes through setLabelText, so a missing one hides the label.
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        a.recycle();
        setLabelText(text == null ? null : text.toString());
    }

    public String getLabelText() {
        CharSequence text = label.getText();
        return text == null ? null : text.toString();
    }

    public void setLabelText(String text) {
        label.setText(text);
        // GONE rather than INVISIBLE, so an unlabelled button takes no room beside its icon.
        label.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setLabelTextColor(int color) {
        label.setTextColor(color);
    }

    public void setImageDrawable(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setImageResource(int resId) {
        icon.setImageResource(resId);
    }

    /** The button's colour. */
    public void setColorNormal(int color) {
        // circle is the icon's background drawable, so recolouring it changes the button's fill in
        // place.
        circle.setColor(color);
    }
}
