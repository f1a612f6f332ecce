package unnamed

/** The personal centre's text as it is shown: without surrounding blanks, "" for none. */
object TextFormatter {
    @JvmStatic
    fun format(text: String?): String = text?.trim() ?: ""
}
