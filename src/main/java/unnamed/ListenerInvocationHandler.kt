/*
 * Builds a proxy handler that answers every call with a default: false for primitive boolean, zero
 * for the numeric primitives and null for other types. equals compares by identity, hashCode gives
 * the identity hash, and toString returns a fixed name.
 */
package unnamed

import java.lang.reflect.InvocationHandler

/** A listener's handler that takes every call and does nothing (answers the return type's empty value). */
object ListenerInvocationHandler {
    @JvmStatic
    fun create(): InvocationHandler = InvocationHandler { proxy, method, args ->
        when (method.returnType) {
            // Only a method named equals compares identity with its first argument; any other
            // boolean method gives false.
            java.lang.Boolean.TYPE -> if (method.name == "equals") proxy === args?.getOrNull(0) else false
            // hashCode returns the proxy's identity hash; other int methods return 0.
            Integer.TYPE -> if (method.name == "hashCode") System.identityHashCode(proxy) else 0
            java.lang.Long.TYPE -> 0L
            java.lang.Short.TYPE -> 0.toShort()
            java.lang.Byte.TYPE -> 0.toByte()
            java.lang.Float.TYPE -> 0f
            java.lang.Double.TYPE -> 0.0
            else -> when (method.name) {
                "equals" -> proxy === args?.getOrNull(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "ListenerInvocationHandler"
                else -> null
            }
        }
    }
}
