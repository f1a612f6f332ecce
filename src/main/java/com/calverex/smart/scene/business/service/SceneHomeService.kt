package com.calverex.smart.scene.business.service

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calverex.smart.scene.business.dpc.ISceneDashboadViewModel
import com.calverex.smart.scene.business.dpc.ISceneDashboardViewManager
import unnamed.BaseService

/**
 * The scene part's home service (HomeServiceImpl): the scene home's page, the scene cards' taps and
 * menus. The home's cards call it by the names below, which hand on to the service's own.
 */
abstract class SceneHomeService : BaseService() {
    /** Runs a tap-to-run scene from the card home; source names the caller ("home"). */
    fun executeScene(activity: Activity, sceneId: String?, source: String) {
        if (activity is FragmentActivity && sceneId != null) openScene(activity, sceneId, source)
    }

    /** A scene card's tap on a room page: as [executeScene]. */
    fun handleSceneClick(activity: Activity, sceneId: String, source: String) = executeScene(activity, sceneId, source)

    /** A scene card's detail icon (view): the scene's menu (delayed run, edit) at the icon, offset down by offset. */
    fun openSceneDetail(activity: Activity, sceneId: String, hasTimer: Boolean, view: View, offset: Int) {
        if (activity is FragmentActivity) showSceneAnchor(activity, sceneId, hasTimer, view, offset)
    }

    /** Starts the scene routers (the app's start). */
    abstract fun initRouter(context: Context)

    /** Opens a scene: a tap-to-run scene runs (its result shown), an automation's editor opens. */
    abstract fun openScene(activity: FragmentActivity, sceneId: String, source: String)

    abstract fun openDeviceScenes(context: Context, deviceId: String?, groupId: String?)

    abstract fun pauseScene()

    abstract fun resumeScene()

    abstract fun createDashboardViewManager(): ISceneDashboardViewManager?

    abstract fun createDashboardViewModel(mFragment: Fragment, mContext: Context): ISceneDashboadViewModel?

    /** The scene home's page (the scene pager), made once and kept while it lives. */
    abstract fun provideSceneHomeFragment(): Fragment?

    /** A scene card's menu at the anchor. */
    abstract fun showSceneAnchor(activity: FragmentActivity, sceneId: String, hasTimer: Boolean, anchorView: View, yOff: Int)

    abstract fun updateFragment(fragment: Fragment?)
}
