package com.calverex.smart.space.api.bean

import java.io.Serializable

/** The view an ability instance is given by the user. */
data class ViewDataCustomize(
    val viewCode: String?,
    val text: String?,
    val icon: String?
) : Serializable
