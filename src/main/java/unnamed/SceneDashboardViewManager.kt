package unnamed

import com.calverex.smart.scene.business.dpc.ISceneDashboardViewManager

/** The scene dashboard card's view manager (no member of it is called; the first commit's SceneDashboardManager, still out, is the full one: point HomeServiceImpl at it when it comes in). */
class SceneDashboardViewManager : ISceneDashboardViewManager
