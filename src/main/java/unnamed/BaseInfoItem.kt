package unnamed

import com.calverex.smart.uispec.list.bean.IUIItemBean

/**
 * A row of the list specs: its id and value, and whether a divider is drawn under it.
 */
open class BaseInfoItem : IUIItemBean {
    var id: String? = null
    var value: String? = null
    var showItemDecoration: Boolean = true
}
