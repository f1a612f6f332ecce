package com.calverex.smart.hometab

import android.content.Context
import android.view.View
import android.widget.TabHost

/**
 * The content of each tab of [ThingFragmentTabHost]: an empty view of no size, since the tab's
 * page is a fragment shown in the host's container.
 */
internal class CameraCloudModeBase(private val context: Context) : TabHost.TabContentFactory {
    override fun createTabContent(tag: String?): View {
        return View(context).apply {
            minimumWidth = 0
            minimumHeight = 0
        }
    }
}
