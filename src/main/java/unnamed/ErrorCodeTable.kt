package unnamed

/**
 * The table a component's color code is looked up in: "#RRGGBB" or a theme token such as
 * "@Color(B1)" (ColorTokenResolver); an unknown code gives 0.
 */
class ErrorCodeTable private constructor() {

    fun lookup(value: String): Int = ColorTokenResolver.resolve(value)

    companion object {
        @JvmStatic
        val instance: ErrorCodeTable by lazy { ErrorCodeTable() }
    }
}
