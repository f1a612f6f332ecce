package com.calverex.smart.homepage.block.common

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.block.ObservableBaseLogicBlock

/**
 * A block that hands its observers the Boolean under [key] in the event's bundle (false without a key
 * or a bundle).
 */
class CommonBooleanBlock(lifecycleOwner: LifecycleOwner, blockName: String, private val key: String? = null) :
    ObservableBaseLogicBlock<Boolean>(lifecycleOwner, blockName) {
    override fun run(bundle: Bundle?) {
        dispatchDataChange(key?.let { bundle?.getBoolean(it, false) } ?: false)
    }
}
