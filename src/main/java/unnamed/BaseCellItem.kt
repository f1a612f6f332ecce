package unnamed

import com.calverex.smart.uispec.list.bean.IUIItemBean

/**
 * A row of the family's setting lists: its text and the description under it.
 */
open class BaseCellItem : IUIItemBean {
    var content: String? = null
    var contentDescription: String? = null
}
