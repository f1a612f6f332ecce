/*
 * Holds one service entry: a drawable icon, an optional title and type, and its commodity
 * identifiers.
 */
package com.calverex.smart.security.usercenter.mine.bean

import androidx.annotation.DrawableRes

class ServiceItemBean(
    @DrawableRes
    val iconId: Int,
    val title: String?,
    val serviceType: String?,
    val channelId: String?,
    val dealerId: String?,
    val ecommodityCode: String,
    val categoryCode: String
)
