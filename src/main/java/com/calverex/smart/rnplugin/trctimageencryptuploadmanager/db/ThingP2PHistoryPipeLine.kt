/*
 * Startup pipeline task whose run fetches the Application from ThingSmartSdk's static accessor and
 * passes it to P2PInitializer.initialize, doing nothing else.
 */
package com.calverex.smart.rnplugin.trctimageencryptuploadmanager.db

import android.app.Application
import androidx.annotation.Keep
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.api.start.AbstractPipeLineRunnable
import unnamed.P2PInitializer

@Keep
class ThingP2PHistoryPipeLine : AbstractPipeLineRunnable() {
    override fun run() {
        val application: Application = ThingSmartSdk.getApplication()
        P2PInitializer.initialize(application)
    }
}
