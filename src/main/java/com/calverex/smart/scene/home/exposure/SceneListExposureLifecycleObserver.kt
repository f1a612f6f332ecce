package com.calverex.smart.scene.home.exposure

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.viewpager.widget.ViewPager

/**
 * Tells when the scene list pages are on screen (their exposure): started when the scene tab is
 * entered, stopped when it is left.
 */
class SceneListExposureLifecycleObserver(
    private val fragmentManager: FragmentManager,
    private val viewPager: ViewPager
) : DefaultLifecycleObserver {
    var isExposing = false
        private set

    fun startExposure() {
        isExposing = true
    }

    fun stopExposure() {
        isExposing = false
    }
}
