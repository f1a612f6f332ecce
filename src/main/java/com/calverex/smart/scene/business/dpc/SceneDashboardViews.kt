package com.calverex.smart.scene.business.dpc

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.RecommendScene

/** What the scene dashboard card is told: a new recommendation list or a new tap-to-run list (null: not part of this update). */
interface ISceneDashboardCallBack {
    fun onListChanged(recommendList: List<RecommendScene>?, manualList: List<NormalScene>?)
}

/** The scene dashboard card's view controller, as the home's dashboard holds it (no member is called). */
interface ISceneDashboardViewController
