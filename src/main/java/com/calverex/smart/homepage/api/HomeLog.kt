@file:JvmName("HomeLog")

package com.calverex.smart.homepage.api

import com.calverex.smart.android.common.utils.L

/** Logs a line of the home's logic under a tag. */
fun log(tag: String, content: String) {
    L.i(tag, content)
}

/** Logs a line of the home's logic under this tag. */
@JvmName("logWithTag")
fun String.log(msg: String) {
    L.i(this, msg)
}
