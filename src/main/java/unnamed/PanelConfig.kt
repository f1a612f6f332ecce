package unnamed

/** How a panel page is set up. */
object PanelConfig {
    /** A panel page's options: the key its panel extras are kept under (mini app id and device id) and whether it is a device panel. */
    class Options(val key: String, val isDevicePanel: Boolean)
}
