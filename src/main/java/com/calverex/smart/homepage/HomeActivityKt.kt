@file:JvmName("HomeActivityKt")

package com.calverex.smart.homepage

import androidx.fragment.app.FragmentActivity

/** The home activity injected by [injectMainActivity], or null before or after it. */
fun getHomeActivity(): FragmentActivity? = homeActivity

val Int.appDimen: Int
    get() = getAppDimen(this)

val Int.appString: String
    get() = getAppString(this)
