/*
 * Creates a GuidePlugin for a fragment, and returns null when the fragment has no context and is
 * not attached.
 */
package com.calverex.smart.homepage.mask.service

import androidx.fragment.app.Fragment

import com.calverex.smart.homepage.mask.api.AbsGuideService
import com.calverex.smart.homepage.mask.api.GuideApi
import com.calverex.smart.thingmodule_annotation.ThingService

@ThingService
class GuideServiceImpl : AbsGuideService() {
    override fun obtain(fragment: Fragment): GuideApi? {
        // In every other case requireContext is called, and it throws if the context is still
        // null.
        return if (fragment.context == null && (!fragment.isAdded || fragment.isDetached)) {
            null
        } else GuidePlugin(fragment.requireContext(), fragment)
    }
}
