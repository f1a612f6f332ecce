package com.calverex.smart.homepage.block.common

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.block.ObservableBaseLogicBlock

/**
 * A block that hands its observers the String under [key] in the event's bundle ("" without a key
 * or a bundle).
 */
class CommonStringBlock(lifecycleOwner: LifecycleOwner, blockName: String, private val key: String? = null) :
    ObservableBaseLogicBlock<String>(lifecycleOwner, blockName) {
    override fun run(bundle: Bundle?) {
        dispatchDataChange(key?.let { bundle?.getString(it) } ?: "")
    }
}
