/*
 * Holds four float margins named t, l, b and r, each zero by default.
 */
package unnamed

data class FxBorderMargin constructor(
    val t: Float = 0F,

    val l: Float = 0F,

    val b: Float = 0F,

    val r: Float = 0F
) {
    override fun toString(): String {
        return "FxBorderMargin(t=$t, l=$l, b=$b, r=$r)"
    }
}
