package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/** A cache of serializers by class. */
interface SerializerCache<T> {
    fun get(key: KClass<Any>): KSerializer<T>?
}

/** One cache entry; a null serializer records that the class has none. */
class SerializerHolder<T>(@JvmField val serializer: KSerializer<T>?)
