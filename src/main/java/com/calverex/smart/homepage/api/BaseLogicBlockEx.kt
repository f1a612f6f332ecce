package com.calverex.smart.homepage.api

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner

/** A logic block run by events that carry any value ([runEx]); plain events run [run]. */
abstract class BaseLogicBlockEx(lifecycleOwner: LifecycleOwner, blockName: String) :
    BaseLogicBlock(lifecycleOwner, blockName), EventHandlerEx {

    override fun run(bundle: Bundle?) {}

    abstract fun runEx(obj: Any?)

    final override fun handleEx(any: Any?): Boolean {
        runEx(any)
        return proceed
    }
}
