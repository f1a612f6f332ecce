/*
 * Models the rows of an action list as a sealed hierarchy: a Single with icon, optional router tag
 * and dot flag, a Space whose titleRes stays 0, and an Exhibition that groups service items under
 * a title.
 */
package com.calverex.smart.security.usercenter.mine.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class ActionItem(
    @StringRes
    val titleRes: Int = 0
) {

    class Single(
        textRes: Int,
        @DrawableRes
        val iconRes: Int,
        tag: String? = null
    ) : ActionItem(textRes) {
        val routerName: String? = tag

        var showDot : Boolean = false
    }

    class Space : ActionItem()

    class Exhibition(titleRes: Int, val child: List<ServiceItemBean>) :
        ActionItem(titleRes)

}
