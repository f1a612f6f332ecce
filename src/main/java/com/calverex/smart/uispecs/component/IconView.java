package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The kit's icon view (a list row's "disabled" mark in the lighting and scene dialogs). */
public class IconView extends AppCompatImageView {
    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
