@file:JvmName("ServiceKtx")

package com.calverex.smart.common.ktx

import kotlin.reflect.KClass
import unnamed.ServiceLocator

/** The service registered under [T]'s class name (assets/registry.tsv), or null. */
inline fun <reified T : Any> serviceOf(): T? = serviceOf(T::class)

/** The service registered under [clz]'s class name (assets/registry.tsv), or null. */
fun <T : Any> serviceOf(clz: KClass<T>): T? = ServiceLocator.getService<T>(clz.java.name)

@JvmName("serviceOfClass")
fun <T : Any> KClass<T>.serviceOf(): T? = serviceOf(this)
