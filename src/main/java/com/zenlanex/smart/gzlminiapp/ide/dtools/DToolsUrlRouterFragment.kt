/*
 * Fills the shared developer-tools page frame with a text field above an open button, while the
 * base class supplies the title bar from getTitle. The button reads the field only when clicked,
 * so whatever is typed at that moment is what gets routed.
 */
package com.zenlanex.smart.gzlminiapp.ide.dtools

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.example.smarthome.R
import unnamed.Router

/** The developer tools' url router page: a route url typed in is opened through the app's router. */
class DToolsUrlRouterFragment : DToolsBaseFragment() {

    override fun getTitle(): String? = context?.getString(R.string.dtools_url_router_title)

    override fun onCreateView(parent: ViewGroup): View {
        val context = parent.context
        val input = EditText(context).apply { setHint(R.string.dtools_url_router_hint) }
        val open = Button(context).apply {
            setText(R.string.dtools_url_router_open)
            setOnClickListener {
                val url = input.text.toString().trim()
                // Input of only spaces trims to empty and is ignored, so the router never gets a
                // blank url.
                if (url.isNotEmpty()) Router.open(Router.build(context, url))
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(input)
            addView(open)
        }
    }
}
