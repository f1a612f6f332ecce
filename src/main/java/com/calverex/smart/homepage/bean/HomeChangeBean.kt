package com.calverex.smart.homepage.bean

import com.calverex.smart.home.sdk.bean.HomeBean

/** The user's homes and the current one, as the family service last reported them. */
data class HomeChangeBean(
    var families: MutableList<HomeBean>?,
    var home: HomeBean?
)
