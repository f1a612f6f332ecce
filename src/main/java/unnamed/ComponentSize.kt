/*
 * Two-value size choice, SMALL or LARGE, carrying no other data.
 */
package unnamed

enum class ComponentSize {
    SMALL, LARGE
}
