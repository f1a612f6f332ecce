package com.calverex.smart.activator.core.kit.bean

import java.io.Serializable

/** One step of a product's assist guide (GuideStepPagerAdapter shows one page a step): its text. */
class GuideListItemBean : Serializable {
    var content: String? = null
}
