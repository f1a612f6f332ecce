/*
 * Builds an expression of three items comparing \$action with the given type, made only through
 * create.
 */
package unnamed

class GeoTypeCondition : ExpressionBase {

    companion object {
        fun create(type: String): GeoTypeCondition {
            return GeoTypeCondition(type)
        }
    }

    private constructor(type: String) {
        // The list is cleared first so it holds just these three items.
        expressionItems().clear()
        expressionItems().add("\$action")
        expressionItems().add("==")
        expressionItems().add(type)
    }
}
