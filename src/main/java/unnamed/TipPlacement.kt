/*
 * Positions a tip can take relative to its target.
 */
package unnamed

enum class TipPlacement { TOP, LEFT, RIGHT, BOTTOM, TOP_OR_BOTTOM, LEFT_OR_RIGHT }
