package unnamed

/** How the Wi-Fi input dialog was closed. */
enum class InputClickType {
    CONFIRM,
    CANCEL
}
