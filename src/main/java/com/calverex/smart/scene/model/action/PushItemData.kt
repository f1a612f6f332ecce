package com.calverex.smart.scene.model.action

import com.calverex.smart.scene.model.constant.PushType

/** One notification way offered for a scene's notification action. */
data class PushItemData(val pushType: PushType)
