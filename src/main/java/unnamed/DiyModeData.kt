/*
 * Immutable data class pairing three boolean flags with a URL string.
 */
package unnamed

data class DiyModeData(
    val isShow: Boolean,
    val isOpen: Boolean,
    val isPaid: Boolean,
    /**
     * 充费链接
     */
    val chargeUrl: String
)
