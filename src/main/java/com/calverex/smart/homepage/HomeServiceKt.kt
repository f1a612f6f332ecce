@file:JvmName("HomeServiceKt")

package com.calverex.smart.homepage

import com.calverex.smart.common.ktx.serviceOf

/** The app's service of this type, or null. */
inline fun <reified T : Any> getService(): T? = serviceOf(T::class)

/** Logs this line under the home's log tag. */
fun String.log() {
    com.calverex.smart.android.common.utils.L.i("Homepage", this)
}
