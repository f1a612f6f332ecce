package com.zenlanex.smart.gzlminiapp.ide.dtools

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.example.smarthome.R

/** The developer tools' smart API test page: its title only (no line names a test it runs). */
class DToolsSmartApiTestFragment : DToolsBaseFragment() {

    override fun getTitle(): String? = context?.getString(R.string.dtools_smart_api_test_title)

    override fun onCreateView(parent: ViewGroup): View = FrameLayout(parent.context)
}
