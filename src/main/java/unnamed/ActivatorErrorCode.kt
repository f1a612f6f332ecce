package unnamed

/** Error codes of the activator kit's scans and pairings. */
enum class ActivatorErrorCode(val errorCode: String) {
    /** The gateway can take no more sub-devices. */
    SUB_DEV_OVER_LIMIT("SUB_DEV_OVER_LIMIT"),

    /** A run was started without what its way of pairing needs. */
    INVALID_PARAMETER("INVALID_PARAMETER"),

    /** The network failed during the run. */
    BUSINESS_NETWORK_ERROR("BUSINESS_NETWORK_ERROR"),

    /** A mesh device failed in a way the user may retry. */
    MESH_FAILURE_CAN_RETRY("MESH_FAILURE_CAN_RETRY"),

    /** The device could not join the Wi-Fi with the password given. */
    WIFI_PASSWORD_ERROR("WIFI_PASSWORD_ERROR")
}
