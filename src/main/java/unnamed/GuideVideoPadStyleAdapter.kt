package unnamed

import com.calverex.stencil.base.activity.PadStyleAdapter

/** The guide video page's tablet layout: the base activity's pad style, with nothing of its own. */
class GuideVideoPadStyleAdapter : PadStyleAdapter()
