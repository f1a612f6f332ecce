package unnamed

import com.zenlanex.smart.gzlminiapp.core.utils.PageBean

/** One open page of a mini app as its cache keeps it: its url and its page beans (one per page id; a tab page has one per tab). */
class MiniAppPageInfo(private val url: String?, val pageBeans: List<PageBean>?) {
    fun getUrl(): String? = url

    fun getPageIds(): List<String>? = pageBeans?.map { it.pageId }
}
