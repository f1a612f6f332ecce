package com.calverex.smart.scene.device.choose

import dagger.hilt.android.AndroidEntryPoint

/**
 * The device list page that [Hilt_DeviceChooseFragment] injects. No line of the tree creates it or gives its
 * views ([DeviceChooseActivity] lists the devices itself), so it shows nothing of its own: compile-only.
 */
@AndroidEntryPoint
class DeviceChooseFragment : Hilt_DeviceChooseFragment()
