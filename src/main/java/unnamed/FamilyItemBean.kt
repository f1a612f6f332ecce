package unnamed

import com.calverex.smart.uispec.list.bean.IUIItemBean

/** One family in a family list: its id (rows with equal ids are the same family) and its name. */
class FamilyItemBean(private val id: Long, val name: String?) : IUIItemBean {
    fun id(): Long = id
}
