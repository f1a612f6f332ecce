package com.calverex.smart.intelligence.api.bean

/** A mini program the user opened lately, as the recent mini programs card lists it: its icon, name and link. */
class RecentlyMiniWidgetBean(
    var icon: String? = null,
    var name: String? = null,
    var url: String? = null,
)
