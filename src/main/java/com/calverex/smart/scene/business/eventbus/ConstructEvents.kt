package com.calverex.smart.scene.business.eventbus

/** Told when the scene being built is done with, so the construct guide closes. */
interface IcloseConstructEvent {
    fun onEvent(model: CloseConstructModel)
}

/** The construct guide's close event (it carries nothing: any one closes the guide). */
class CloseConstructModel
