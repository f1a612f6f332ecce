package unnamed

/** A camera's talk mode: one way at a time (hold to speak) or both ways at once; the value is the stored one. */
enum class TalkMode(val talkValue: Int) {
    SINGLE(1),
    DOUBLE(2)
}
