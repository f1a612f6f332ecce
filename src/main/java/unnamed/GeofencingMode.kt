/*
 * Immutable holder of a geofencing type, two Int fields and a checked flag.
 */
package unnamed

import com.calverex.smart.scene.model.constant.GeofencingType

data class GeofencingMode(

    val type: GeofencingType,

    val geofencingName: Int,

    val geofencingExplain: Int,

    val checked: Boolean,
)
