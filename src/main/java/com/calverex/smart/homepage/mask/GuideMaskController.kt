package com.calverex.smart.homepage.mask

/** A layer of guides shown one after another. */
interface GuideMaskController {
    fun start()

    fun stop()

    fun join(priority: Priority, maskView: GuideView): GuideMaskLayer
}
