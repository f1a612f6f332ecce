package unnamed

/** How the Wi-Fi input page was left (SKIP: a 4G gateway goes on without the home Wi-Fi). */
enum class InputClickType {
    CONFIRM,
    CANCEL,
    SKIP
}
