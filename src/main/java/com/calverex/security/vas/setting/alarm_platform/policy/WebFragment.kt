/*
 * Displays one web page in a ThingWebview. newInstance puts the URL into the fragment arguments
 * under "url". onViewCreated reads it back, turns JavaScript off, attaches default clients and
 * loads the page.
 */
package com.calverex.security.vas.setting.alarm_platform.policy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import com.calverex.security.vas.R
import com.calverex.smart.jsbridge.view.ThingWebview
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.BundleUtils

class WebFragment : BaseFragment() {

    companion object {
        fun newInstance(url: String?): WebFragment {
            return WebFragment().apply {
                // Putting the URL in the arguments means it is restored when the system recreates
                // the fragment. A null URL is stored as it is.
                arguments = BundleUtils.bundleOf("url" to url)
            }
        }
    }

    override fun getLogTag(): String = WebFragment::class.java.simpleName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.q, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the arguments are missing or hold no URL, the page becomes about:blank, so loadUrl
        // always gets a string.
        val url = arguments?.getString("url") ?: "about:blank"
        // JavaScript is switched off before loadUrl, so scripts on the loaded page do not run.
        requireView().findViewById<ThingWebview>(R.id.z3).settings.javaScriptEnabled = false
        requireView().findViewById<ThingWebview>(R.id.z3).setWebChromeClient(WebChromeClient())
        requireView().findViewById<ThingWebview>(R.id.z3).setWebViewClient(WebViewClient())
        requireView().findViewById<ThingWebview>(R.id.z3).loadUrl(url)
    }
}
