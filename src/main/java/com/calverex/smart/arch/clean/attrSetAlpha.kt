package com.calverex.smart.arch.clean

/** The use case handler (short name): runs use cases on the scheduler it was made with. */
@Suppress("ClassName")
class attrSetAlpha private constructor(val scheduler: CameraCloudModeBase) {
    companion object {
        @JvmStatic
        fun get(scheduler: CameraCloudModeBase): attrSetAlpha = attrSetAlpha(scheduler)
    }
}
