package com.calverex.smart.scene.list.plug.api.recommend.bean

import com.calverex.smart.scene.model.RecommendScene

/** Which recommendation's detail page to open (by number or by text id), and from where. */
data class RecommendDetailRouter(
    val recommendId: Long = 0L,
    val recommendIdStr: String? = null,
    val recommendInfo: RecommendScene? = null,
    val source: String,
    val rtId: String? = null,
)
