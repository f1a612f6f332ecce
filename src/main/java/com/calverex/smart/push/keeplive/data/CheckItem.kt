package com.calverex.smart.push.keeplive.data

/**
 * One keep-alive check of the permission page: its [type] (0 self start, 1 battery optimization),
 * the title and the settings path shown, and its toggle: on when the phone already allows it
 * ([activated]).
 */
data class CheckItem(
    val id: String,
    val type: Int,
    val title: String,
    val operationPath: String?,
    var toggle: Boolean,
) {
    val activated: Boolean
        get() = toggle
}
