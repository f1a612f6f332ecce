package unnamed

/**
 * The feature bean (settings) of a business component, found by its component name: the
 * configuration stored for that name (JsonUtil), else the bean's own defaults.
 */
object FeatureBeanLoader {
    @JvmStatic
    fun <T> load(componentName: String?, type: Class<T>): T? =
        JsonUtil.getThemeConfig(componentName, type) ?: runCatching { type.getDeclaredConstructor().newInstance() }.getOrNull()

    @JvmStatic
    fun <T> getFeature(componentName: String?, type: Class<T>): T? = load(componentName, type)

    @JvmStatic
    fun <T> loadBean(componentName: String?, type: Class<T>): T? = load(componentName, type)
}
