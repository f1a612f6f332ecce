package com.calverex.smart.homepage.mask.api

import androidx.fragment.app.Fragment

/** A page's guide: shows the page's entrance guides that were not shown yet. */
interface GuideApi {
    fun requestShowGuideMaskLayer()
}

/** Gives a page (a MaskContract.View fragment) its guide. */
interface IGuideService {
    fun obtain(fragment: Fragment): GuideApi?
}
