/*
 * Builds analytics events for loading a JS SDK and sends each one through EventReporter under its
 * own fixed event key. reportLoadStart should run first in a load cycle, because it records the
 * start time and stores a snapshot of the common parameters plus the container key. Every other
 * reporter except reportError copies that snapshot into its payload. reportDownloadComplete uses
 * the start time to compute elapsed time and then resets it, while reportError reads fresh common
 * parameters instead.
 */
package unnamed

object JsSdkReporter {
    /**
     * Empty until reportLoadStart runs, so events sent before that carry only their own fields.
     */
    private var commonParams: MutableMap<String, Any?> = mutableMapOf()
    private var startTime: Long = 0L

    // 12f5b213f896292b188e6f90278cb288
    @JvmStatic
    fun reportLoadStart(version: String?) {
        startTime = System.currentTimeMillis()
        commonParams = EventReporter.getCommonParams().also {
            it["_CONTAINER_UNI_KEY_"] = EventReporter.getContainerUniKey()
        }
        // A fresh map for each event keeps event-specific keys out of the shared snapshot.
        val params = HashMap<String, Any?>().apply {
            putAll(commonParams)
            put("jssdkVersion", version)
        }
        EventReporter.report("12f5b213f896292b188e6f90278cb288", params)
    }

    // 9032c2e4c39a13738682b7b0a7b0148d
    @JvmStatic
    fun reportVersionLoaded(version: String?) {
        val params = HashMap<String, Any?>().apply {
            putAll(commonParams)
            put("jssdkVersion", version)
        }
        EventReporter.report("9032c2e4c39a13738682b7b0a7b0148d", params)
    }

    // f39abe7001384067b64bb30db4ba1451
    @JvmStatic
    fun reportLoadError(version: String?, error: String?) {
        val params = HashMap<String, Any?>().apply {
            putAll(commonParams)
            put("jssdkVersion", version)
            put("errorMsg", error)
        }
        EventReporter.report("f39abe7001384067b64bb30db4ba1451", params)
    }

    // cfdf7fdb48526750b72dda3c40f96db6
    @JvmStatic
    fun reportDownloadComplete(size: Double?, downloadTime: Long?, version: String?) {
        val params = HashMap<String, Any?>().apply {
            putAll(commonParams)
            put("jssdkSize", size)
            put("jssdkVersion", version)
            put("down_time", downloadTime)
            // Milliseconds since reportLoadStart. If startTime is 0 (never started, or already
            // completed), this gives the raw current epoch time instead.
            put("time", System.currentTimeMillis() - startTime)
        }
        EventReporter.report("cfdf7fdb48526750b72dda3c40f96db6", params)
        // Cleared so that the next cycle's time is measured from its own reportLoadStart.
        startTime = 0
    }

    // be418c1774e5924c41c86b017a40259d
    @JvmStatic
    fun reportJsSdkError(error: String?) {
        val params = HashMap<String, Any?>().apply {
            putAll(commonParams)
            put("errorMsg", error)
            put("errorType", "JSSDK")
        }
        EventReporter.report("be418c1774e5924c41c86b017a40259d", params)
    }

    //ab18cac639f073ea8c18b27c40b16ce0
    @JvmStatic
    fun reportError(error: String?) {
        val params = HashMap<String, Any?>().apply {
            putAll(EventReporter.getCommonParams())
            put("errorMsg", error)
        }
        EventReporter.report("ab18cac639f073ea8c18b27c40b16ce0", params)
    }

    // c563ce9fda5df1608647e5d9ead86c91
    @JvmStatic
    fun reportProgress(url: String?, errorMsg: String?, version: String?, progress: Int?) {
        val params = HashMap<String, Any?>().apply {
            putAll(commonParams)
            put("url", url)
            put("errorMsg", errorMsg)
            put("jssdkVersion", version)
            put("progress", progress)
        }
        EventReporter.report("c563ce9fda5df1608647e5d9ead86c91", params)
    }
}
