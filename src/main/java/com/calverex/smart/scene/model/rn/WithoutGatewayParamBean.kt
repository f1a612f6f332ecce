package com.calverex.smart.scene.model.rn

import java.io.Serializable

/** The scene editor's param for a scene of a device without a gateway: the device it runs on. */
class WithoutGatewayParamBean : Serializable {
    var devId: String? = null
}
