package unnamed

import com.calverex.stencil.base.activity.PadStyleAdapter

/** The scene pages' tablet layout: the base activity's pad style, with nothing of its own. */
class ScenePadStyleAdapter : PadStyleAdapter()
