@file:JvmName("ActivityLauncher")

package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Start an activity with optional result.
 * There are several cases, using Activity to start Activity is easiest.
 * If the Context is Application, FLAG_ACTIVITY_NEW_TASK must be added.
 * If the caller also needs to receive the processing result of the new activity,
 * then requestCode>0 needs to be passed, and it must also be Activity.
 */
fun Context?.startActivity(pClass: Class<out Activity>?, bundle: Bundle?, requestCode: Int) {
    if (this == null) {
        return
    }
    if (pClass == null) {
        return
    }
    val intent = Intent(this, pClass)
    if (bundle != null) {
        intent.putExtras(bundle)
    }
    if (this is Activity && requestCode > 0) {
        val activity = this
        activity.startActivityForResult(intent, requestCode)
    } else if (this is Application) {
        val application = this
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    } else {
        this.startActivity(intent)
    }
}
