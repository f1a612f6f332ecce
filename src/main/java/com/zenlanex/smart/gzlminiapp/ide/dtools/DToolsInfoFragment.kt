package com.zenlanex.smart.gzlminiapp.ide.dtools

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.smarthome.R
import unnamed.MiniAppDebugHelper

/** The developer tools' info page: the summary of the debug settings in force. */
class DToolsInfoFragment : DToolsBaseFragment() {

    override fun getTitle(): String? = context?.getString(R.string.dtools_info_title)

    override fun onCreateView(parent: ViewGroup): View =
        TextView(parent.context).apply {
            setPadding(48, 48, 48, 48)
            text = MiniAppDebugHelper.getDebugSummary()
        }
}
