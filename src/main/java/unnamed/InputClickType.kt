package unnamed

/**
 * How the Wi-Fi input page was left (SKIP: a 4G gateway goes on without the home Wi-Fi;
 * NOT_FIND_WIFI: the user's network is not in the list; MIX_FREQ: the phone is on a multi-band network).
 */
enum class InputClickType {
    CONFIRM,
    CANCEL,
    SKIP,
    NOT_FIND_WIFI,
    MIX_FREQ
}
