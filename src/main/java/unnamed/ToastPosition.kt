package unnamed

/** The mark a toast shows beside its text: a tick (done) or an attention sign. */
enum class ToastPosition {
    RIGHT,
    ATTENTION
}
