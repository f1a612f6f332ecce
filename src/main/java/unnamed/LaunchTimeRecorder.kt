/*
 * One shared instance holds the launch start time, zero until set; LaunchReporter subtracts it
 * from the current millisecond clock.
 */
package unnamed

/** When the current mini app launch started. */
class LaunchTimeRecorder private constructor() {
    @Volatile
    var startTime: Long = 0
        private set

    companion object {
        private val INSTANCE = LaunchTimeRecorder()

        @JvmStatic
        fun getInstance(): LaunchTimeRecorder = INSTANCE
    }

    fun setStartTime(time: Long) {
        startTime = time
    }
}
