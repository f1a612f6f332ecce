package com.calverex.security.arm.plugin.base.adapter

/** The arm plug-in's list adapter base and row holder: the security adapter base under the plug-in's package. */
typealias BaseQuickAdapter<T, K> = com.calverex.security.base.adapter.BaseQuickAdapter<T, K>

typealias BaseViewHolder = com.calverex.security.base.adapter.BaseViewHolder
