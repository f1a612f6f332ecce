package unnamed

/** A default text the personal centre gives by name: an entry's default link is its route name itself. */
object ResourceText {
    @JvmStatic
    fun of(name: String): String = name

    @JvmStatic
    fun getText(name: String): String = of(name)

    @JvmStatic
    fun get(name: String): String = of(name)
}
