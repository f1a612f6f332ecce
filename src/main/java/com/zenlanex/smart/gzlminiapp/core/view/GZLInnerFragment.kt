package com.zenlanex.smart.gzlminiapp.core.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.zenlanex.smart.gzlminiapp.core.app.MiniAppManager
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppPageConfig
import com.zenlanex.smart.gzlminiapp.core.view.navigatorbar.GZLNavigationBar
import unnamed.MiniAppUtils

/**
 * One page of a mini app inside its container page (GZLActivity): the mini app, extra id, page id
 * and page path (with its query) come in its arguments (PageArgsBuilder), the page's config under
 * "pageConfig". The page's content is drawn by the mini app's renderer from its scripts, which
 * this app does not run (the JavaScript engine is a stand-in), so the fragment shows the page's
 * navigation bar: the page's title, else the mini app's name, and a back button that closes the
 * page. Once its view is up it tells the container page that the page is ready and drawn.
 */
open class GZLInnerFragment : Fragment() {

    fun getPageId(): String? = arguments?.getString("pageId")

    /** The page's path without its query. */
    fun getPagePath(): String = MiniAppUtils.getPageKey(arguments?.getString("pagePath"))

    /** The query the page was opened with ("" when none). */
    fun getPageParams(): String = arguments?.getString("pagePath")?.substringAfter('?', "").orEmpty()

    /** What restores the page: its arguments. */
    fun getPageState(): Bundle? = arguments

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val app = MiniAppManager.getInstance()
            .getMiniApp(arguments?.getString("miniAppId"), arguments?.getString("extraId"))
        val config = arguments?.getSerializable("pageConfig") as? MiniAppPageConfig
        val bar = GZLNavigationBar(inflater.context)
        bar.setNavigationBarTitle(config?.navigationBarTitleText?.takeIf { it.isNotEmpty() } ?: app?.appName, null)
        bar.showBackButton()
        bar.setOnBackClickListener { activity?.finish() }
        val page = LinearLayout(inflater.context)
        page.orientation = LinearLayout.VERTICAL
        val barHeight = (resources.displayMetrics.density * 48).toInt()
        page.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight))
        return page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? GZLBaseActivity)?.let {
            it.onPageReady()
            it.hideLoading()
        }
    }
}
