package com.calverex.smart.dpcore.backendng.bean

/**
 * A home page component as the back end lists it (parsed with fastjson): its key and whether the
 * user hid it (1 = hidden).
 */
class UIComponent {
    var componentKey: String? = null
    var hidden: Int = 0
}
