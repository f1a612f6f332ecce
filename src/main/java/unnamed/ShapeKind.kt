/*
 * Declares an enum with three constants and no attached behavior.
 */
package unnamed

enum class ShapeKind {
    F,

    P,

    H
}
