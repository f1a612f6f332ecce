package com.calverex.smart.scene.device.datapoint

import dagger.hilt.android.AndroidEntryPoint

/**
 * The device action's loading dialog that [Hilt_ActionDeviceLoadingFragment] injects. No line of the tree creates
 * it or gives its views, so it shows nothing of its own: compile-only.
 */
@AndroidEntryPoint
class ActionDeviceLoadingFragment : Hilt_ActionDeviceLoadingFragment()
