/*
 * Holds an optional title plus a private flag that starts out enabled.
 */
package unnamed

class FlagHolder : BaseInfoItem() {
    var title: String? = null

    private var enabled = true
}
