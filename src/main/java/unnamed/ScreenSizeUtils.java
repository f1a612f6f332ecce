/*
 * Converts dp to pixels and reads the screen width and height in pixels.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕工具类
 */
public final class ScreenSizeUtils {

    /**
     * dp转换成px
     */
    public static int dpToPx(float dp) {
        // Uses the system resources' density rather than a context's, and adds 0.5 before the int
        // cast to round to the nearest pixel; for example, 10 dp at density 2.75 gives 27.5 + 0.5
        // = 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 获取屏幕的宽度
     */
    public static float getScreenWidth(Context context){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 获取屏幕的高度
     */
    public static float getScreenHeight(Context context){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
