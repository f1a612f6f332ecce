package com.calverex.smart.homepage.block.common

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.block.ObservableBaseLogicBlock

/**
 * A block that hands its observers the Long under [key] in the event's bundle (0L without a key
 * or a bundle).
 */
class CommonLongBlock(lifecycleOwner: LifecycleOwner, blockName: String, private val key: String? = null) :
    ObservableBaseLogicBlock<Long>(lifecycleOwner, blockName) {
    override fun run(bundle: Bundle?) {
        dispatchDataChange(key?.let { bundle?.getLong(it, 0L) } ?: 0L)
    }
}
