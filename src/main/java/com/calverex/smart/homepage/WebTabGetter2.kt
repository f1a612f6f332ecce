/*
 * Supplies BaseWebTabGetter with the second web tab's title resource, a URL read from a string
 * resource, and the names of its normal and selected resources.
 */
package com.calverex.smart.homepage

import com.calverex.smart.common.ktx.getResString

class WebTabGetter2 : BaseWebTabGetter() {
    override fun provideTitle(): Int {
        return R.string.webview_tab_title2
    }

    override fun provideUrl(): String {
        return getResString(R.string.webview_tab_url2)
    }

    override fun provideNormalResName(): String {
        return "webview_tab_normal_2"
    }

    override fun provideSelResName(): String {
        return "webview_tab_selected_2"
    }
}
