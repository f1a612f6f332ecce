/*
 * Caches, per Java class, the serializer that serializerFactory builds. The SerializerHolder
 * wrapper lets a null result be stored too, so later lookups reuse it.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass
import java.util.concurrent.ConcurrentHashMap

private class SerializerCacheImpl<T : Any>(
    private val serializerFactory: (KClass<*>) -> KSerializer<T>?
) : SerializerCache<T> {
    private val cache = ConcurrentHashMap<Class<*>, SerializerHolder<T>>()
    override fun get(key: KClass<Any>): KSerializer<T>? {
        val cached = cache.getOrPut(key.java) {
            SerializerHolder(serializerFactory(key))
        }
        return cached.serializer
    }

}
