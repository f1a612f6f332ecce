/*
 * Provides HomeHubService's predicate search over lists and its mapping of a hub item to a popover
 * option.
 */
package com.calverex.smart.homepage.service

import android.content.Context
import androidx.core.content.ContextCompat
import com.calverex.smart.homepage.IHomeHubItem
import com.calverex.smart.theme.R
import unnamed.PopoverLabelStyle
import unnamed.ThingCommonPopoverOption

/**
 * Stops at the first match; an empty list gives false.
 */
internal fun <T> List<T>.contains(predicate: (T) -> Boolean): Boolean {
    for (element in this) {
        if (predicate(element)) return true
    }
    return false
}

/**
 * The icon is loaded from the item's drawable id and sized with dimenResE, and the item's name
 * becomes the option label.
 */
internal fun IHomeHubItem.toOption(context: Context): ThingCommonPopoverOption {
    val option = ThingCommonPopoverOption(
        PopoverLabelStyle(
            ContextCompat.getDrawable(context, getIcon()),
            context.resources.getDimension(R.dimen.dimenResE),
            getTintColor(context),
            true
        ), getName()
    )
    return option
}
