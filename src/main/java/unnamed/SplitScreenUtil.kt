package unnamed

import android.content.Context

/** Whether the app shows side by side (split screen): on a pad whose system can show apps side by side. */
object SplitScreenUtil {
    @JvmStatic
    fun isSupportSplit(context: Context): Boolean = AppDeviceUtils.isPad() && AppDeviceUtils.isMultiWindowSupported()
}
