/*
 * Holds a log tag and an enabled flag that setLogEnabled switches.
 */
package unnamed

internal object ThemeLogger {
    private const val TAG = "Theme-Log"
    private var enabled = false

    fun log(msg: String) {
    }

    fun setLogEnabled(enable: Boolean) {
        enabled = enable
    }
}
