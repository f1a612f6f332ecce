/*
 * Converts between dp, sp and px using the screen's density and scaledDensity, and reads a single
 * styled attribute from a view's AttributeSet as a resource id or a theme id string.
 */
package com.calverex.smart;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import com.calverex.smart.baseuicomponents.R;

@Keep
public class ThingThemeUtil {
    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel, e.g.
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return dpValue == 0.0F ? 0 : (int)(dpValue * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static int getResourceId(Context context, AttributeSet attrs, int viewId) {
        if (attrs != null) {
            // The array holds only the requested attribute, so index 0 is that attribute; it must
            // be read before recycle() returns the array to the pool.
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{viewId});
            int id = array.getResourceId(0, 0);
            array.recycle();
            return id;
        } else {
            return 0;
        }
    }

    public static String getThingThemeID(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{R.attr.thingThemeId});
            // Yields null when attrs is present but the attribute is not set, while null attrs
            // yields an empty string.
            String themeId = array.getString(0);
            array.recycle();
            return themeId;
        } else {
            return "";
        }
    }

    public static int px2dp(Context context, float pxValue) {
        return pxValue == 0.0F ? 0 : (int)(pxValue / context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static int px2sp(Context context, float pxValue) {
        // There is no zero shortcut here, but 0 px still gives 0 because 0 + 0.5 truncates to 0.
        return (int)(pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5D);
    }

    public static int sp2px(Context context, float spValue) {
        return (int)(spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5D);
    }
}
