package unnamed

/** What a forwarded system notification is: an app's message, or the music that plays. */
enum class NotifyType {
    MESSAGE,
    MUSIC
}
