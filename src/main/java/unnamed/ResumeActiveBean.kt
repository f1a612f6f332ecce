package unnamed

/** The Wi-Fi a paused activation goes on with. */
data class ResumeActiveBean(val ssid: String, val password: String)
