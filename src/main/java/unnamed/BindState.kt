package unnamed

/** An account's binding to a social platform as the app's switch gives it: open, closed, or closed again after a binding. */
enum class BindState {
    OPEN,
    CLOSE,
    CLOSE_AGAIN
}
