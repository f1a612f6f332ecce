package com.calverex.smart.home.adv.api.util

import android.content.Intent
import androidx.activity.result.ActivityResult

/** The one pending handler of the result of a page a home page opened for a result. */
object ActivityUtil {
    var resultCallback: ((ActivityResult) -> Unit)? = null

    /** The same for a page opened with startActivityForResult: (requestCode, resultCode, data). */
    var onActivityResultCallback: ((Int, Int, Intent?) -> Unit)? = null
}
