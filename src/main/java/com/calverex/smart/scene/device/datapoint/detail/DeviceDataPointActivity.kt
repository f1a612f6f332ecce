package com.calverex.smart.scene.device.datapoint.detail

import unnamed.BaseActivity

/** The base of the scene editor's data point pages (a condition's or an action's values). */
abstract class DeviceDataPointActivity : BaseActivity()
