package com.calverex.smart.homepage.block.common

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.block.ObservableBaseLogicBlock

/**
 * A block that hands its observers the Int under [key] in the event's bundle (0 without a key
 * or a bundle).
 */
class CommonIntBlock(lifecycleOwner: LifecycleOwner, blockName: String, private val key: String? = null) :
    ObservableBaseLogicBlock<Int>(lifecycleOwner, blockName) {
    override fun run(bundle: Bundle?) {
        dispatchDataChange(key?.let { bundle?.getInt(it, 0) } ?: 0)
    }
}
