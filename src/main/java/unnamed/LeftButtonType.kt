package unnamed

/** The button left of a page's title: none, back, or home (to the entry page). */
enum class LeftButtonType {
    NULL,
    BACK,
    HOME
}
