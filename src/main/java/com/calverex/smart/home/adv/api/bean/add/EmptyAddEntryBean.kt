package com.calverex.smart.home.adv.api.bean.add

import com.calverex.smart.home.adv.api.bean.BaseUIBean

/** The add-card page's row for a tab with no entries: its hint, and whether a filter emptied it. */
class EmptyAddEntryBean : BaseUIBean<Any>() {
    var hint: String? = null
    var isFilter: Boolean = false

    override fun isSameContent(other: BaseUIBean<*>): Boolean =
        other is EmptyAddEntryBean && other.hint == hint && other.isFilter == isFilter
}
