package com.calverex.smart.home.adv

import android.os.Bundle
import androidx.navigation.NavController

/**
 * Navigates by the action (or destination) id only when the current page knows it, so a second tap
 * while a navigation is under way, or an action the graph lacks, does nothing.
 */
fun NavController.safelyNavigate(resId: Int, args: Bundle?) {
    val action = currentDestination?.getAction(resId) ?: graph.getAction(resId)
    if (action != null || graph.findNode(resId) != null) {
        navigate(resId, args)
    }
}
