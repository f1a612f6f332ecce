package com.calverex.smart.scene.model.action

import com.calverex.smart.scene.model.constant.PushType

/**
 * One notification way offered for a scene's notification action: whether the scene uses it, where its paid package is
 * bought, the runs left of it, its package's text and the members it reaches.
 */
data class PushItemData(
    val pushType: PushType,
    val checked: Boolean = false,
    val shopUrl: String? = null,
    val lastTimes: Long = 0L,
    val unableTip: String? = "",
    val contacts: String = "",
)
