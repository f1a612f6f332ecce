package com.calverex.smart.card.banner.dpc.widget

import androidx.viewpager2.widget.ViewPager2

/**
 * Sets how long the banner's page turn takes. ViewPager2 offers no public way to change its
 * smooth-scroll duration, so the pager keeps its own (the plainest rule: nothing changes).
 */
object ScrollSpeedManger {
    @JvmStatic
    fun setScrollSpeed(viewPager: ViewPager2, duration: Int) = Unit
}
