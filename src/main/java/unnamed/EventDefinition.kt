package unnamed

/**
 * One row of a pairing Wi-Fi list: the network's name, whether it needs a password, its band
 * (1: 2.4 GHz, 2: 5 GHz), its signal level (0 to 4), and the lines the list draws above its first
 * and below its last row; enableShow marks the placeholder row shown when no network was heard.
 */
data class EventDefinition(
    var enableShow: Boolean = false,
    var hasTopLine: Boolean = false,
    var hasBottomLine: Boolean = false,
    val wifiName: String,
    val wifiNeedPassWord: Boolean,
    val wifiType: Int,
    val wifiLevel: Int
)
