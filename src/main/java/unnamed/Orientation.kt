/*
 * Defines the two screen orientations, landscape and portrait, as enum constants.
 */
package unnamed

enum class Orientation {
    LANDSCAPE, PORTRAIT
}
