package com.calverex.smart.scene.home.dashboard

import android.app.Activity
import androidx.fragment.app.FragmentManager

/** A page the scene dashboard opens (SceneDashboardDPCViewModel.navigationFlow); no line tells of one, so none is sent. */
interface SceneDashboardNavigation {
    fun navigate(activity: Activity, fragmentManager: FragmentManager)
}
