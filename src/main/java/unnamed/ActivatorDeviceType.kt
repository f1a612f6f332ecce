package unnamed

/** The kinds of nearby-device scan the activator kit runs. */
enum class ActivatorDeviceType {
    BLUETOOTH,
    EZ,
    SUB,
    GW_ROUTER,
    FREE_PWD,
    LOCAL_GATEWAY,
    MATTER
}
