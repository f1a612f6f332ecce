package unnamed

/**
 * Builds the data-point command (a JSON object of dp id to value) for the dp ids of [dpMap];
 * [type] tells the builders apart (BooleanDpValueBuilder is -2).
 */
abstract class BaseDpValueBuilder(
    @JvmField val type: Int,
    private val dpMap: Map<String, Any>,
) {
    /** The dp ids this builder writes, in the map's order. */
    fun getDpIds(): List<String> = dpMap.keys.toList()

    abstract fun buildValue(obj: Any): String
}
