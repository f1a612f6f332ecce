package unnamed

/** ThemeIdResolver's id under the name the Java components call. */
object ThemeIdBuilder {
    @JvmStatic
    fun build(componentName: String, subComponentKey: String): String =
        ThemeIdResolver.getAssemableThemeId(componentName, subComponentKey)
}
