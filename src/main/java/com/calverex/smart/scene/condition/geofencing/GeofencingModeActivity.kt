package com.calverex.smart.scene.condition.geofencing

import dagger.hilt.android.AndroidEntryPoint

/**
 * The geofence condition's mode page that [GeofencingModeBaseActivity] injects. No line of the tree opens it, and
 * GeofencingType names no mode to list, so it shows nothing of its own: compile-only.
 */
@AndroidEntryPoint
class GeofencingModeActivity : GeofencingModeBaseActivity()
