package com.calverex.smart.scene.model.constant

/** A geofence condition's mode (the geofencing mode list's rows); no line of the tree names one. */
enum class GeofencingType
