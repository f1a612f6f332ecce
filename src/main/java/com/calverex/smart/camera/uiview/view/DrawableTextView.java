package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text with a picture beside it, the picture drawn at a given size. */
public class DrawableTextView extends AppCompatTextView {
    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the picture at a side (0 left, 1 top, 2 right, 3 bottom), width x height pixels. */
    public void setDrawable(int position, Drawable drawable, int width, int height) {
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
        }
        Drawable[] d = new Drawable[4];
        d[position] = drawable;
        setCompoundDrawables(d[0], d[1], d[2], d[3]);
    }
}
