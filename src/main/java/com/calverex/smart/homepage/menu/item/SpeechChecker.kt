/*
 * Lifecycle observer that runs on every resume of its owner. When the guide service exists and
 * reports the guide as needed, it shows the voice assistant guide dialog on the held activity.
 */
package com.calverex.smart.homepage.menu.item

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.speech.api.AbsThingAssisantGuideService

internal class SpeechChecker(private val activity: Activity) : SimpleLifecycleWrapper() {

    override fun onResume(owner: LifecycleOwner) {
        val service = serviceOf<AbsThingAssisantGuideService>()
        if (service != null && service.isGuideNeeded) {
            service.createGuideDialog(activity)
        }
    }

}
