package unnamed

/** How a mini app's web views are set up: whether its API pages use the dark theme. */
class WebViewConfig {
    var darkApiTheme: Boolean = false
}
