package com.calverex.smart.scene.model.rn

/** The result handed back to the recommendation page (as JSON): done, its type (1 saved, 0 not) and data. */
class RecommendCallbackBean {
    var status: Boolean = false
    var type: Int = 0
    var data: Any? = null
}
