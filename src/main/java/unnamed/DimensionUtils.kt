package unnamed

/** Sizes the business components' settings give as theme size expressions ("@dimen(P2)", "0.5P1", "16"). */
object DimensionUtils {

    /** The expression in pixels, as DimenParser reads it; 0 when it is null or empty. */
    @JvmStatic
    fun parseDimension(expression: String?): Float = DimenParser.parse(expression).toFloat()
}
