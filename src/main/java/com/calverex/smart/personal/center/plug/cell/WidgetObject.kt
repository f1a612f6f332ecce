package com.calverex.smart.personal.center.plug.cell

/**
 * The personal centre's mini app widget config (fastjson): the entry codes it shows, else its
 * widgets by url.
 */
class WidgetObject {
    var config: Config? = null
    var isEmpty: Boolean = false
    var maxCount: Int = 0
    var widgets: List<Widget>? = null

    class Config {
        var entryCodes: List<String>? = null
    }

    class Widget {
        var url: String? = null
    }
}
