package com.calverex.smart.scene.model.condition

import java.io.Serializable

/** A city of the cloud's city directory, as a location page hands it back ("extra_location_result"). */
class LocationCity : Serializable {
    var cityId: String? = null
    var city: String? = null
}
