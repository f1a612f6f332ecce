package com.calverex.smart.activator.core.kit.bean

import java.io.Serializable

/** A product's reset guide: its steps, one text each (the guide pages show one page a step). */
class ThingPidGuideInfoBean : Serializable {
    var guideInfo: List<String> = emptyList()
}
