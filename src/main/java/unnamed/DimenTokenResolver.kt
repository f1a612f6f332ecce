package unnamed

/** A theme size expression ("P3+T7.h+P3") in pixels (DimenParser's rule). */
object DimenTokenResolver {
    @JvmStatic
    fun resolve(expression: String?): Float = DimenParser.parse(expression).toFloat()
}
