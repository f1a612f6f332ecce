/*
 * Routes the "scan_qrcode" target to CaptureActivity, copying any bundle extras onto the intent
 * and starting it for a result with the caller's request code. Any other target is ignored.
 */
package com.calverex.smart.mlkit.qrcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calverex.smart.mlkit.qrcode.activity.CaptureActivity
import com.calverex.smart.thingmodule_annotation.ThingRouter
import unnamed.ActivityNavigator
import unnamed.UrlRouter

@ThingRouter
class MLKitModuleApp : UrlRouter() {
    override fun route(
        context: Context?,
        target: String?,
        bundle: Bundle?,
        requestCode: Int
    ) {
        when (target) {
            "scan_qrcode" -> {
                val intent = Intent(context, CaptureActivity::class.java)
                bundle?.apply {
                    intent.putExtras(this)
                }
                // The context must be an Activity or null, because it is cast to Activity? here.
                ActivityNavigator.startActivityForResult(context as Activity?, intent, requestCode, 0, false)
            }
        }
    }

}
