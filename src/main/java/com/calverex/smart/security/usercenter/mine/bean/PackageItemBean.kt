/*
 * Carries a package's commodity code and level, plus optional channel and dealer ids.
 */
package com.calverex.smart.security.usercenter.mine.bean

class PackageItemBean(
    val code: String,
    val commodityLevel: Int,
    val channelId: String?,
    val dealerId: String?,
)
