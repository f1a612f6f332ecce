package com.calverex.security.vas.base.widget.adapter

/** The value-added service pages' list adapter base and row holder: the security adapter base under vas's package. */
typealias BaseQuickAdapter<T, K> = com.calverex.security.base.adapter.BaseQuickAdapter<T, K>

typealias BaseViewHolder2 = com.calverex.security.base.adapter.BaseViewHolder
