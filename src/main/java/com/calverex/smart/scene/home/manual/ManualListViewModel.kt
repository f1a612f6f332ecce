package com.calverex.smart.scene.home.manual

import com.calverex.smart.scene.home.optimize.filter.DeviceFilterViewModel

/** The tap-to-run list's state that the device filter dialog shares (the activity's): the devices it is filtered by. */
class ManualListViewModel : DeviceFilterViewModel()
