package com.calverex.smart.scene.business.dpc

/** The scene dashboard card's view model, as the home's dashboard holds it (no member is called). */
interface ISceneDashboadViewModel

/** The scene dashboard card's view manager, as the home's dashboard holds it (no member is called). */
interface ISceneDashboardViewManager

/** The scene dashboard's model service (registered): it makes the dashboard card's view model for a fragment. */
abstract class AbsSceneDashboardModelService : unnamed.BaseService() {
    abstract fun createViewModel(mFragment: androidx.fragment.app.Fragment, mContext: android.content.Context): ISceneDashboadViewModel?
}
