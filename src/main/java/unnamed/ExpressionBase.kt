package unnamed

/** Base of a condition expression: its items in order, e.g. ["\$action", "==", "enter"]. */
open class ExpressionBase {
    private val items: MutableList<Any?> = ArrayList()

    fun expressionItems(): MutableList<Any?> = items

    fun toExpression(): List<Any?> = items
}
