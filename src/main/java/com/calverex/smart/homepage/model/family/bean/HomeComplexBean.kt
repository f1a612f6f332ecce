package com.calverex.smart.homepage.model.family.bean

import com.calverex.smart.commonbiz.api.family.bean.FamilyExtraInfoBean
import com.calverex.smart.home.sdk.bean.HomeBean

/** The user's homes, the current one and each home's extra information, gathered together. */
data class HomeComplexBean(
    val families: List<HomeBean>?,
    val currentFamily: HomeBean?,
    val familyExtraInfoMap: Map<Long, FamilyExtraInfoBean>?
)
