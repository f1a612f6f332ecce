package com.calverex.smart.home.adv.api.util

import androidx.activity.result.ActivityResult

/** The one pending handler of the result of a page a home page opened for a result. */
object ActivityUtil {
    var resultCallback: ((ActivityResult) -> Unit)? = null
}
