package unnamed

/**
 * Builds the data-point command (a JSON object of dp id to value) for the dp ids of [dpMap];
 * [type] is the builder's kind (BooleanDpValueBuilder passes -2); nothing reads it.
 */
abstract class BaseDpValueBuilder(
    type: Int,
    private val dpMap: Map<String, Any>,
) {
    /** The dp ids this builder writes, in the map's order. */
    fun getDpIds(): List<String> = dpMap.keys.toList()

    abstract fun buildValue(obj: Any): String
}
