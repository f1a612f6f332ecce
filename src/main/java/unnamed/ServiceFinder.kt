package unnamed

/**
 * Finds a host plug-in's service by its abstract class (registered in the service registry), else
 * makes the given default: ServiceFinder.find(Abs::class.java).withDefault(Default::class.java).asType(I::class.java).
 */
class ServiceFinder private constructor(private val abstractType: Class<*>) {
    private var defaultType: Class<*>? = null

    fun withDefault(type: Class<*>): ServiceFinder = apply { defaultType = type }

    /** The registered service, else a new default, as the given type. */
    fun <T> asType(type: Class<T>): T {
        val found: Any? = ServiceLocator.getService<Any>(abstractType.name)
        val service = found ?: defaultType?.getDeclaredConstructor()?.newInstance()
            ?: throw IllegalStateException("no ${abstractType.name} and no default")
        return type.cast(service)
    }

    /** [asType] under the name the action service uses. */
    fun <T> obtain(type: Class<T>): T = asType(type)

    companion object {
        @JvmStatic
        fun find(abstractType: Class<*>): ServiceFinder = ServiceFinder(abstractType)
    }
}
