package unnamed

/** A theme size expression in pixels, under the name the scene card calls (DimenParser's rule). */
object DimenExpression {
    @JvmStatic
    fun resolve(expression: String?): Float = DimenParser.parse(expression).toFloat()
}
