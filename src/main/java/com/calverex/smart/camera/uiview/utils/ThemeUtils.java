package com.calverex.smart.camera.uiview.utils;

import android.content.Context;
import android.util.TypedValue;

/** Reads a camera page's theme: the value an attribute has in the context's theme. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** The attribute's value in the theme (resourceId 0 and type TYPE_NULL when the theme does not set it). */
    public static TypedValue getTypedValueByAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value;
    }
}
