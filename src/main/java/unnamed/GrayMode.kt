/*
 * Three gray levels, each carrying its own string type code.
 */
package unnamed

enum class GrayMode(val type: String) {
    NO_GRAY("0"),
    GOAL_GRAY("1"),
    ALL_GRAY("2")
}
