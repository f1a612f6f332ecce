package com.calverex.smart.scene.home.dashboard

import androidx.lifecycle.ViewModel
import com.calverex.smart.scene.business.dpc.ISceneDashboadViewModel

/** The scene dashboard card's view model in its fragment's store (no member of it is called). */
class SceneDashboardDPCViewModel : ViewModel(), ISceneDashboadViewModel
