package com.calverex.security.base.toolbar

/** Whether the security pages' title bars offer the FAQ entry. */
object FaqConfig {
    var isShowFaq: Boolean = false
        private set

    fun setIsShowFaq(show: Boolean) {
        isShowFaq = show
    }
}
