/*
 * Callbacks a banner sends to its owner: state changes, page selection and reload requests.
 */
package com.calverex.smart.card.banner.dpc.base

import android.view.View

/**
 * ad控制器
 */
public interface IBannerController {
    fun onStateChanged(state: Int)
    fun onPageSelected2(position: Int)
    fun onReload(view: View)
}
