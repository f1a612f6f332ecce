package com.calverex.smart.home.adv

import android.os.Bundle
import androidx.navigation.NavController

/**
 * Navigates by the action (or destination) id only when the current page knows it, so a second tap
 * while a navigation is under way, or an action the graph lacks, does nothing.
 */
fun NavController.safelyNavigate(resId: Int, args: Bundle?) {
    val current = currentDestination
    val action = current?.getAction(resId)
    val targetId = action?.destinationId ?: resId
    if ((action != null || graph.findNode(resId) != null) && targetId != current?.id) {
        navigate(resId, args)
    }
}
