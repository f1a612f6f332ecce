package com.calverex.smart.uispecs.component.progress;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/** The uispecs seek bar: a plain seek bar whose track colours come from its progress drawable. */
public class ColorSeekBar extends AppCompatSeekBar {
    public ColorSeekBar(Context context) {
        super(context);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
