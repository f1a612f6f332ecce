package unnamed

/** Request codes of the pages the message settings open for a result. */
enum class RequestCodes(private val value: Int) {
    Line(2001);

    fun code(): Int = value
}
