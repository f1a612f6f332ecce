package com.calverex.smart.sharemanager.bean

import com.calverex.smart.uispec.list.bean.IUIItemBean
import unnamed.ShareType

/**
 * One way of sharing, as a tile: its name, its logo, whether the logo takes the theme's tint, and
 * the share type it stands for.
 */
data class ShareItemBean(
    val stringId: Int,
    val drawableId: Int,
    val isFollowByTheme: Boolean,
    val type: ShareType
) : IUIItemBean
