package unnamed

import com.calverex.smart.uispec.list.bean.IUIItemBean

/** A row with a title and a switch. */
class SwitchItemBean : IUIItemBean {
    private var title: String? = null
    private var checked = false
    private var tag: String? = null

    fun setTitle(title: String?) { this.title = title }
    fun getTitle(): String? = title
    fun setChecked(checked: Boolean) { this.checked = checked }
    fun isChecked(): Boolean = checked
    fun setTag(tag: String?) { this.tag = tag }
    fun getTag(): String? = tag
}
