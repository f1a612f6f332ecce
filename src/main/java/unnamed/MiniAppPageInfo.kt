package unnamed

import android.app.Activity
import com.zenlanex.smart.gzlminiapp.core.utils.PageBean

/**
 * One open page of a mini app as its cache keeps it: its url, its page beans (one per page id; a tab
 * page has one per tab) and the container page (activity) showing it, while it is open.
 */
class MiniAppPageInfo @JvmOverloads constructor(
    private val url: String?,
    val pageBeans: List<PageBean>?,
    private val activity: Activity? = null
) {
    fun getUrl(): String? = url

    fun getActivity(): Activity? = activity

    fun getPageIds(): List<String>? = pageBeans?.map { it.pageId }
}
