package unnamed

import android.os.SystemClock

/**
 * Load times of a DPC page: when its container started building, and the providers that took
 * long to load.
 */
class LoadStatistics private constructor() {

    companion object {
        private const val TAG = "LoadStatistics"

        @JvmStatic
        val instance: LoadStatistics = LoadStatistics()
    }

    private var beginTime = 0L

    fun begin() {
        beginTime = SystemClock.uptimeMillis()
    }

    fun report(providerName: String, costMillis: Long) {
        LogUtils.warn(
            TAG,
            "slow provider $providerName: $costMillis ms, page began ${SystemClock.uptimeMillis() - beginTime} ms ago"
        )
    }
}
