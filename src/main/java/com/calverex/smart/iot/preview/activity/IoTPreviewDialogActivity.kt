package com.calverex.smart.iot.preview.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import unnamed.Router

/**
 * The page a scanned IoT preview code opens (IoTPreviewApp, route scanPreviewIoTConfig): it opens
 * the home (route home) with the scan's extras and from=iot_preview, which the start-up's
 * IoTPreviewPipeline hands to HomePreviewBlock to ready the preview, and closes.
 */
class IoTPreviewDialogActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = Bundle(intent.extras ?: Bundle())
        extras.putString("from", "iot_preview")
        Router.open(this, "home", extras)
        finish()
    }
}
