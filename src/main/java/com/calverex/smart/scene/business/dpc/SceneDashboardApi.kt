package com.calverex.smart.scene.business.dpc

/** The scene dashboard card's view model, as the home's dashboard holds it (no member is called). */
interface ISceneDashboadViewModel

/** The scene dashboard card's view manager (SceneHomeService.createDashboardViewManager: unnamed.SceneDashboardManager). */
interface ISceneDashboardViewManager {
    fun initDashboard(mFragment: androidx.fragment.app.Fragment, mContext: android.content.Context, callBack: ISceneDashboardCallBack)

    fun createViewController(mContext: android.content.Context, mFragment: androidx.fragment.app.Fragment): ISceneDashboardViewController

    fun refreshData()

    fun onDestroy()
}

/** The scene dashboard's model service (registered): it makes the dashboard card's view model for a fragment. */
abstract class AbsSceneDashboardModelService : unnamed.BaseService() {
    abstract fun createViewModel(mFragment: androidx.fragment.app.Fragment, mContext: android.content.Context): ISceneDashboadViewModel?
}
