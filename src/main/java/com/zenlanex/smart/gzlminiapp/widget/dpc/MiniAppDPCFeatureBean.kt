package com.zenlanex.smart.gzlminiapp.widget.dpc

/** The home widget cards' feature config ("miniContent"): the content style handed to each widget and its style (0: the widget's own). */
class MiniAppDPCFeatureBean {
    var contentStyle: String? = null
    var miniWidgetStyle: Float = 0f
}
