/*
 * Builds a three-token comparison of a device or weather key against a boolean, and is created
 * only through the Factory2 companion's create.
 */
package unnamed

class BooleanExpression private constructor(key: String, eq: Boolean, exprType: ExprType) : BaseScheduleList() {

    init {
        getTokens().clear()
        when (exprType) {
            // For a DEVICE key "switch" compared with true, the tokens become "$dpswitch", "==",
            // true.
            ExprType.DEVICE -> getTokens().add("\$dp$key")
            ExprType.WEATHER -> getTokens().add("\$$key")
            else -> Unit
        }
        getTokens().add("==")
        getTokens().add(eq)
    }

    companion object Factory2 {

        fun create(key: String, eq: Boolean, exprType: ExprType) = BooleanExpression(key, eq, exprType)
    }
}
