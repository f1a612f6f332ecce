package com.calverex.smart.scene.business.service

import androidx.fragment.app.Fragment
import unnamed.BaseService

/** The scene home's energy tab (tab 3001): its page. No implementation is in the tree. */
abstract class SceneEnergyService : BaseService() {
    abstract fun createFragment(): Fragment?
}
