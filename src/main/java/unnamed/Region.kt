package unnamed

/**
 * The cloud region the app's account lives in; [value] is how the app's "region" meta-data names it.
 */
enum class Region(val value: String) {
    CHINA("china"),
    INTERNATION("international")
}
