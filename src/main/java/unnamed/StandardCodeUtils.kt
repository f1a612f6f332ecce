package unnamed

/** A data point's standard code, as its standard definition gives it. */
object StandardCodeUtils {

    /** No standard code: none given, or blank. */
    @JvmStatic
    fun isEmpty(standardCode: String?): Boolean = standardCode.isNullOrBlank()
}
