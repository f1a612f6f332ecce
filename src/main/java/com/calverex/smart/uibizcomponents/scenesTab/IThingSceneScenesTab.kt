/*
 * Lets callers bind the tabs to a ViewPager and reach the trailing icon view.
 */
package com.calverex.smart.uibizcomponents.scenesTab

import androidx.viewpager.widget.ViewPager
import com.calverex.smart.widget.ThingTextView

interface IThingSceneScenesTab {

    fun setViewPager(viewpager: ViewPager)

    fun obtainMoreIcon(): ThingTextView?
}
