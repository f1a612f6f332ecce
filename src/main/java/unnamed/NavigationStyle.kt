package unnamed

/** A page's navigation style names (app.json "navigationStyle"). */
object NavigationStyle {
    const val MIXED = "mixed"
}
