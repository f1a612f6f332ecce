package com.calverex.smart.ipc.panel.api

import unnamed.BaseService

/** The camera side's state: whether a camera's live picture is shown now (the door lock router asks before a call page opens). No implementation in the tree. */
abstract class AbsCameraStateService : BaseService() {
    abstract fun isCameraPreviewing(devId: String?): Boolean
}
