package com.calverex.smart.common_card_api.gateway.bean

import android.content.Context
import com.calverex.smart.common_card_api.normal.bean.NormalUIConfigBean

/**
 * The gateway card's data: its label, content, description and image, whether it shows the new
 * tag, what to do with it (status), its margins from the page template and what a tap does.
 */
class GateWayCardBean(
    var gateWayCardStatus: GateWayCardStatus = GateWayCardStatus.HIDE,
    var label: String? = null,
    var content: String? = null,
    var desc: String? = null,
    var imageUrl: String? = null,
    var showNewTag: Boolean? = null,
    var configBean: NormalUIConfigBean? = null,
    var clickEvent: ((Context) -> Unit)? = null
)
