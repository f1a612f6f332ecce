package unnamed

/** The theme id of a business component's sub view: the component name and the sub view's key. */
object ThemeIdResolver {
    @JvmStatic
    fun getAssemableThemeId(componentName: String, subComponentKey: String): String = "${componentName}_$subComponentKey"
}
