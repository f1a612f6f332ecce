package com.calverex.smart.device.list.api.util

import androidx.lifecycle.DefaultLifecycleObserver
import com.calverex.smart.device.list.api.SimpleDeviceUiListener

/** A device list UI listener that follows a lifecycle (the list page's). */
abstract class DeviceListUiRecorder : SimpleDeviceUiListener(), DefaultLifecycleObserver
