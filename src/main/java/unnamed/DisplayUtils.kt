package unnamed

import android.content.Context
import android.view.View
import kotlin.math.min

object DisplayUtils {

    /**
     * dp 转　px
     *
     * @param context 上下文
     * @param dip     dp值
     * @return 转换后的值
     */
    @JvmStatic
    fun dpToPx(context: Context, dip: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Rounds half away from zero. 10.3dp at density 1.5 gives 15.45, then 15; -10.3dp gives
        // -15.
        return (dip * scale + if (dip >= 0) 0.5f else -0.5f).toInt()
    }


    /**
     * 测量控件width  height
     *
     * @param measureSpec widthMeasureSpec heightMeasureSpec
     * @param defaultSize 默认值
     */
    @JvmStatic
    fun measureSize(measureSpec: Int, defaultSize: Int): Int {
        var result: Int
        val specSize = View.MeasureSpec.getSize(measureSpec)
        when (View.MeasureSpec.getMode(measureSpec)) {
            View.MeasureSpec.UNSPECIFIED -> result = defaultSize
            // AT_MOST caps the default at the limit, so default 200 with limit 150 gives 150.
            View.MeasureSpec.AT_MOST -> result = min(defaultSize, specSize)
            View.MeasureSpec.EXACTLY -> result = specSize
            else -> result = defaultSize
        }
        return result
    }
}
