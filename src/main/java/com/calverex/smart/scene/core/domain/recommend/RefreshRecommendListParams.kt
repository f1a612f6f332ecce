package com.calverex.smart.scene.core.domain.recommend

/** Which recommendation list to refresh: the relation (home) and the page that asks ("TAB"). */
class RefreshRecommendListParams(val relationId: Long, val source: String)
