package com.calverex.smart.home.adv.api.bean.add

import com.calverex.smart.home.adv.api.bean.BaseUIBean

/** The add-card page's row for a tab whose entries failed to load: the error's code and message. */
class ErrorAddEntryBean(val code: String?, val message: String?) : BaseUIBean<Any>() {
    override fun isSameContent(other: BaseUIBean<*>): Boolean =
        other is ErrorAddEntryBean && other.code == code && other.message == message
}
