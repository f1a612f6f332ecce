package unnamed

import com.calverex.smart.theme.ThingTheme

/**
 * Turns a size expression of the theme into pixels: a sum ("+") of terms, each a number of dp, a
 * theme size token ("P2", "IC4", a text token's line height "T6.h"), a multiple of a token
 * ("0.5P1") or a token in the template's form "@dimen(P2)". An unknown token counts 0.
 */
object DimenParser {

    private val TERM = Regex("^([0-9]*\\.?[0-9]+)?\\s*([A-Za-z][A-Za-z0-9_]*(\\.[a-z])?)?$")

    @JvmStatic
    fun parse(expression: String?): Int {
        if (expression.isNullOrBlank()) return 0
        var dp = 0f
        expression.split('+').forEach { part ->
            var term = part.trim()
            if (term.startsWith("@dimen(") && term.endsWith(")")) {
                term = term.substring(7, term.length - 1).trim()
            }
            val match = TERM.find(term) ?: return@forEach
            val factor = match.groupValues[1]
            val token = match.groupValues[2]
            dp += when {
                token.isEmpty() -> factor.toFloatOrNull() ?: 0f
                factor.isEmpty() -> tokenDp(token)
                else -> factor.toFloat() * tokenDp(token)
            }
        }
        val density = ServiceLocator.getApplication()?.resources?.displayMetrics?.density ?: 1f
        return (dp * density + 0.5f).toInt()
    }

    /** A text token's ".h" (line height) and other suffixes fall back to the token's own size. */
    private fun tokenDp(token: String): Float {
        val value = ThingTheme.getDimen(token)
        return if (value == 0f && token.contains('.')) ThingTheme.getDimen(token.substringBefore('.')) else value
    }
}
