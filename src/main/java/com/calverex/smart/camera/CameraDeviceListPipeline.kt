/*
 * Router whose route is empty and whose event handler matches "device_list_initialized" but takes
 * no action for it or any other event.
 */
package com.calverex.smart.camera

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import unnamed.UrlRouter

class CameraDeviceListPipeline : UrlRouter() {

    override fun route(
        context: Context,
        target: String,
        bundle: Bundle,
        requestCode: Int
    ) {
    }

    override fun invokeEvent(eventName: String?, eventData: Bundle?) {
        if (TextUtils.equals(eventName, "device_list_initialized")) {
        }
    }

}
