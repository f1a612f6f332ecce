package com.calverex.smart.space.api.bean

import java.io.Serializable

/** An edit of how one ability instance is shown (its view's code, text and icon). */
data class SpaceAbilityEditRequest(
    val instanceId: String?,
    val viewDataCustomize: ViewDataCustomize
) : Serializable
