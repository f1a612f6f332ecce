/*
 * Receives page scroll, selection and scroll-state events with position and offset.
 */
package com.calverex.smart.dpcore.datasource.source

interface OnViewPage2ChangeCallback {
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    fun onPageSelected(position: Int)
    fun onPageScrollStateChanged(state: Int)
}
