package com.calverex.smart.device.detail.bean

/** The mall's answer for a product in a site: whether goods are offered and the page that sells them. */
data class RecommendGoodsBean(var access: Boolean? = null, var jumpUrl: String? = null)
