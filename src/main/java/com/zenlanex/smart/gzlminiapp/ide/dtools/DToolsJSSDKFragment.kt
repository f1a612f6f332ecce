package com.zenlanex.smart.gzlminiapp.ide.dtools

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.smarthome.R
import unnamed.MiniAppDebugHelper

/** The developer tools' JS SDK page: the JS SDK version and url the mini apps load, as stored. */
class DToolsJSSDKFragment : DToolsBaseFragment() {

    override fun getTitle(): String? = context?.getString(R.string.dtools_js_sdk_title)

    override fun onCreateView(parent: ViewGroup): View {
        val data = MiniAppDebugHelper.loadDToolsData()
        return TextView(parent.context).apply {
            setPadding(48, 48, 48, 48)
            text = "${data?.jssdkVersion.orEmpty()}\n${data?.jssdkUrl.orEmpty()}"
        }
    }
}
