package unnamed

import com.calverex.smart.scene.business.dpc.ISceneDashboardViewManager

/** The scene dashboard card's view manager (no member of it is called). */
class SceneDashboardViewManager : ISceneDashboardViewManager
