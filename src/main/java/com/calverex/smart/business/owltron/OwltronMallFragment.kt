package com.calverex.smart.business.owltron

import android.os.Bundle
import com.calverex.smart.jsbridge.base.webview.WebViewFragment
import com.calverex.smart.thingmall.api.ThingMallService
import unnamed.ServiceLocator

/**
 * The mall tab's page: the mall's home page (the mall service's getMallHomeUrl) in the app's web view, as a tab
 * (no toolbar of its own). With no mall service registered it has no address and shows an empty page.
 */
class OwltronMallFragment : WebViewFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): OwltronMallFragment {
            val mall: ThingMallService? = ServiceLocator.findService(ThingMallService::class.java.name)
            return OwltronMallFragment().apply {
                arguments = Bundle().apply {
                    putString("Uri", mall?.mallHomeUrl.orEmpty())
                    putBoolean("Toolbar", false)
                    putBoolean("tab_mode", true)
                    putBoolean("enableRightMenu", false)
                }
            }
        }
    }
}
