/*
 * Older helpers for service lookup and for a null-checked let over several values, all marked
 * deprecated in favour of commonbiz-ktx.
 */
@file:JvmName("ExtKt")

package com.calverex.smart.homepage

import kotlin.ReplaceWith
import kotlin.reflect.KClass
import unnamed.ServiceLocator

@Deprecated("migrate to commonbiz-ktx", replaceWith = ReplaceWith("[com.calverex.smart.common.ktx.serviceOf(clz)]"))
fun <T : Any> getService(clz: KClass<T>): T? {
    // Looks the service up by the class's fully qualified name; Kotlin gives local and anonymous
    // classes no qualified name, so such a class passes null.
    return ServiceLocator.getService(clz.qualifiedName)
}

@Deprecated("migrate to commonbiz-ktx", replaceWith = ReplaceWith(""))
inline fun <T1 : Any, T2 : Any, R : Any> safeLet(
    p1: T1?,
    p2: T2?,
    block: (T1, T2) -> R
): R? {
    // The block runs only when every argument is non-null and receives them as non-null types.
    // Otherwise the result is null, and since R is non-null, a null result always means an
    // argument was null.
    return if (p1 != null && p2 != null) block(p1, p2) else null
}

@Deprecated("migrate to commonbiz-ktx", replaceWith = ReplaceWith(""))
inline fun <T1 : Any, T2 : Any, T3 : Any, R : Any> safeLet(
    p1: T1?,
    p2: T2?,
    p3: T3?,
    block: (T1, T2, T3) -> R
): R? {
    return if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null
}

@Deprecated("migrate to commonbiz-ktx", replaceWith = ReplaceWith(""))
inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R : Any> safeLet(
    p1: T1?,
    p2: T2?,
    p3: T3?,
    p4: T4?,
    block: (T1, T2, T3, T4) -> R
): R? {
    return if (p1 != null && p2 != null && p3 != null && p4 != null) block(p1, p2, p3, p4) else null
}

@Deprecated("migrate to commonbiz-ktx", replaceWith = ReplaceWith(""))
inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, R : Any> safeLet(
    p1: T1?,
    p2: T2?,
    p3: T3?,
    p4: T4?,
    p5: T5?,
    block: (T1, T2, T3, T4, T5) -> R
): R? {
    return if (p1 != null && p2 != null && p3 != null && p4 != null && p5 != null) block(
        p1,
        p2,
        p3,
        p4,
        p5
    ) else null
}
