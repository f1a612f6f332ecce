package unnamed

/**
 * The cloud region the app's account lives in.
 */
enum class Region {
    CHINA,
    INTERNATION
}
