package com.calverex.smart.home.adv.api.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher

/** The one pending handler of the result of a page a home page opened for a result. */
object ActivityUtil {
    var resultCallback: ((ActivityResult) -> Unit)? = null

    /** The same for a page opened with startActivityForResult: (requestCode, resultCode, data). */
    var onActivityResultCallback: ((Int, Int, Intent?) -> Unit)? = null

    /**
     * Opens [intent] through the page's launcher; the page hands the result to [resultCallback].
     * Without a launcher nothing opens.
     */
    fun openActivityForResult(
        launcher: ActivityResultLauncher<Intent>?,
        intent: Intent,
        callback: (ActivityResult?) -> Boolean
    ) {
        launcher ?: return
        resultCallback = { callback(it) }
        launcher.launch(intent)
    }

    fun openActivityForResult(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        cls: Class<out Activity>,
        extras: (Intent) -> Unit,
        callback: (ActivityResult?) -> Boolean
    ) {
        openActivityForResult(launcher, Intent(context, cls).also(extras), callback)
    }

    /** Opens [cls] from [activity] with startActivityForResult; the page hands the result to [onActivityResultCallback]. */
    fun openActivityForResult(
        activity: Activity,
        cls: Class<out Activity>,
        extras: (Intent) -> Unit,
        requestCode: Int,
        callback: (Int, Int, Intent?) -> Boolean
    ) {
        onActivityResultCallback = { code, resultCode, data ->
            if (code == requestCode) callback(code, resultCode, data)
        }
        activity.startActivityForResult(Intent(activity, cls).also(extras), requestCode)
    }
}
