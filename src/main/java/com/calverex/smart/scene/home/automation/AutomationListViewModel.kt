package com.calverex.smart.scene.home.automation

import com.calverex.smart.scene.home.optimize.filter.DeviceFilterViewModel

/** The automation list's state that the device filter dialog shares (the activity's): the devices it is filtered by. */
class AutomationListViewModel : DeviceFilterViewModel()
