package unnamed

import java.lang.reflect.InvocationHandler

/** A listener's handler that takes every call and does nothing (answers the return type's empty value). */
object ListenerInvocationHandler {
    @JvmStatic
    fun create(): InvocationHandler = InvocationHandler { proxy, method, args ->
        when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE, java.lang.Long.TYPE, java.lang.Short.TYPE, java.lang.Byte.TYPE -> 0
            java.lang.Float.TYPE, java.lang.Double.TYPE -> 0.0
            else -> when (method.name) {
                "equals" -> proxy === args?.getOrNull(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "ListenerInvocationHandler"
                else -> null
            }
        }
    }
}
