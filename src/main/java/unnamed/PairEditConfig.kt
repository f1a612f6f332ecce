package unnamed

/**
 * Whether a paired device may be edited (its name and room) from the search result list beyond the app's switch
 * "is_pair_device_edit_enable": nothing in the app allows it, so both answer no.
 */
object PairEditConfig {
    fun isEditEnabled(): Boolean = false

    fun isEditSupported(): Boolean = false
}
