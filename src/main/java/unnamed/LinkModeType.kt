package unnamed

/** A pairing's link mode, by the number the pages pass as "config_mode" (AP is 2, the default). */
enum class LinkModeType(val type: Int) {
    AP(2),
    ROUTER_BOARDBAND(3),
    THING_4G_GW(4)
}
