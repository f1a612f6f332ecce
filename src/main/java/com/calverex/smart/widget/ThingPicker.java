package com.calverex.smart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/** A wheel of numbers from min to max, each shown as its formatter writes it. */
public class ThingPicker extends NumberPicker {

    public interface Formatter extends NumberPicker.Formatter {
        String format(int value);
    }

    private int showItemCount = 3;

    public ThingPicker(Context context) {
        super(context);
    }

    public ThingPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFormatter(Formatter formatter) {
        super.setFormatter(formatter == null ? null : formatter::format);
    }

    /** How many values the wheel shows at once (the platform wheel always shows three). */
    public void setShowItemCount(int count) {
        showItemCount = count;
    }

    public int getShowItemCount() {
        return showItemCount;
    }
}
