/*
 * Keeps a ViewPager2 reference and two page-change callbacks in nullable fields; the pager can be
 * set and read, the tab callback only set, and the view-page callback only read.
 */
package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.calverex.smart.dpcore.datasource.source.OnTab2ChangeCallback
import com.calverex.smart.dpcore.datasource.source.OnViewPage2ChangeCallback

class PageCallbackHolder {

    private var viewPager2Callback: OnViewPage2ChangeCallback? = null
    private var tab2ChangeCallback: OnTab2ChangeCallback? = null
    private var viewPager: ViewPager2? = null

    fun getViewPageCallback(): OnViewPage2ChangeCallback? {
        return viewPager2Callback
    }

    fun setTabChangeCallback(tabChangeCallback: OnTab2ChangeCallback) {
        this.tab2ChangeCallback = tabChangeCallback
    }

    /**
     * Passing null clears the stored pager.
     */
    fun setViewPager(viewPager: ViewPager2?) {
        this.viewPager = viewPager
    }

    fun getViewPager(): ViewPager2? {
        return viewPager
    }
}
