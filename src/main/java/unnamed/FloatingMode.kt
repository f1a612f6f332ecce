package unnamed

/** How a floating view takes touches: Normal drags it, ClickOnly only clicks. */
enum class FloatingMode {
    Normal,
    ClickOnly
}

/** The floating view's touch mode under the name the loft view uses. */
typealias DisplayMode = FloatingMode
