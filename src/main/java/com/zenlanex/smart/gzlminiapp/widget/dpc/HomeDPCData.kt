package com.zenlanex.smart.gzlminiapp.widget.dpc

/** One mini app widget card of the home page: the widget's address (godzilla://<mini program id>[/<page>]?<mini* parameters>). */
class HomeDPCData {
    var iconUrl: String? = null
}
