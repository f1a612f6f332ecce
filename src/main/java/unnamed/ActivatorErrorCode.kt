package unnamed

/** Error codes of the activator kit's scans and pairings. */
enum class ActivatorErrorCode(val errorCode: String) {
    /** The gateway can take no more sub-devices. */
    SUB_DEV_OVER_LIMIT("SUB_DEV_OVER_LIMIT")
}
