/*
 * Four item shape values; the code here gives them no behaviour of their own.
 */
package unnamed

enum class ItemShape {
    STRAIGHT,
    ANGLE,
    PURE_STRAIGHT,
    LARGE_ANGLE
}
