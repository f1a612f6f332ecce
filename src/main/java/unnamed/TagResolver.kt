package unnamed

/** A logger's tag: the tag it is given, or its owner's class name when given none. */
object TagResolver {
    @JvmStatic
    fun resolve(owner: Any, tagExpr: String?): String {
        return if (tagExpr.isNullOrBlank()) owner.javaClass.simpleName else tagExpr
    }
}
