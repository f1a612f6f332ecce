package unnamed

import kotlin.reflect.KProperty

/** A property delegate that finds the service registered under [name] (null when none is). */
class ServiceLocatorDelegate<T>(private val name: String) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = ServiceLocator.getService<T>(name)
}
