package unnamed

/**
 * The theme size parser under the name the DPC gap provider uses: a size expression ("12",
 * "@dimen(P2)", "0.5P1") in pixels, as DimenParser reads it.
 */
object DimensionParser {
    @JvmStatic
    fun parse(expression: String?): Float = DimenParser.parse(expression).toFloat()
}
