package unnamed

/** Logs how long a mini app launch took to hand over to its checks. */
class LaunchReporter private constructor() {
    companion object {
        private val INSTANCE = LaunchReporter()

        @JvmStatic
        fun getInstance(): LaunchReporter = INSTANCE
    }

    fun onLaunchFinished() {
        val start = LaunchTimeRecorder.getInstance().startTime
        UniAppLog.info("launch step", "launch handed over after ${System.currentTimeMillis() - start} ms")
    }
}
