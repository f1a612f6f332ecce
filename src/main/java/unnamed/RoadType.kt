/*
 * Declares two constants, ATOP and HIGHWAY, with ordinals 0 and 1.
 */
package unnamed

enum class RoadType {
    ATOP,
    HIGHWAY,
}
