package unnamed

/** Colour values as text. */
object ColorConverter {
    /** "#AARRGGBB", e.g. 0xFF00CC99 gives "#FF00CC99". */
    @JvmStatic
    fun toHexString(color: Int): String = String.format("#%08X", color)
}
