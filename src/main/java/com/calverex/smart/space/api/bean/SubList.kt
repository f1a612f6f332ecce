package com.calverex.smart.space.api.bean

import java.io.Serializable

/**
 * One value of an ability as its view shows it: the value's key, its icon and its text, and the
 * colours of its icon and background.
 */
data class SubList(
    val key: String? = null,
    val icon: String? = null,
    val text: String? = null,
    val color: String? = null,
    val bgColor: String? = null
) : Serializable
