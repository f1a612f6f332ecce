package unnamed

/**
 * The container's framework kit script that GzlFrameworkJsInjector injects inline. No line of the
 * tree gives the script's text, so it builds empty.
 */
object GzlFrameworkKit {
    @JvmStatic
    fun build(): StringBuilder = StringBuilder()
}
