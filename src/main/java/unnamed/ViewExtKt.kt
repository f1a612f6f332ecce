package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.calverex.smart.android.common.utils.L

/** The group's direct children, in child order. */
fun ViewGroup.getChildViews(): List<View> = (0 until childCount).map { getChildAt(it) }

/** True when the activity behind this context runs in a split (multi-window) screen. */
fun Context.isSplitScreen(): Boolean {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return Build.VERSION.SDK_INT >= 24 && context.isInMultiWindowMode
        }
        context = context.baseContext
    }
    return false
}

/** The whole screen's size in pixels: width at index 0, height at index 1. */
fun Context.screenSize(): IntArray {
    val point = Point()
    @Suppress("DEPRECATION")
    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(point)
    return intArrayOf(point.x, point.y)
}

/** Logs this text under the home page's tag. */
fun String.logInfo() {
    L.i("homepage", this)
}

/** The whole screen's height in pixels. */
fun getScreenHeight2(context: Context): Int = context.screenSize()[1]
