@file:JvmName("HomeServiceKt")

package com.calverex.smart.homepage

import com.calverex.smart.common.ktx.serviceOf

/** The app's service of this type, or null. */
inline fun <reified T : Any> getService(): T? = serviceOf(T::class)
