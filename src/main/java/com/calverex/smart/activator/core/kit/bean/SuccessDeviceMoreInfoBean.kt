package com.calverex.smart.activator.core.kit.bean

import java.io.Serializable

/** What the cloud tells of a device just paired: the entrance to its product guide, when it has one. */
class SuccessDeviceMoreInfoBean : Serializable {
    var assistGuide: AssistGuide? = null

    class AssistGuide : Serializable {
        var guideEntranceText: String? = null
    }
}
