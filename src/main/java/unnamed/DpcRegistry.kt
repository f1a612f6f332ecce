package unnamed

/**
 * The DPC container classes by the container name a template gives ("container": {"name": ...}).
 * Pages register their own container before the template is built into a container; the container
 * factory looks the name up here.
 */
object DpcRegistry {
    private val containers = HashMap<String, Class<*>>()

    init {
        // The tree's plain list container, under its class's name (the scenes tab's template names it).
        containers["ContentListPage"] = ContentListPage::class.java
    }

    /** A later registration under the same name replaces the earlier one. */
    @JvmStatic
    @Synchronized
    fun register(name: String, containerClass: Class<*>) {
        containers[name] = containerClass
    }

    /** The container class registered under name, or null when none is. */
    @JvmStatic
    @Synchronized
    fun get(name: String?): Class<*>? = if (name == null) null else containers[name]
}
