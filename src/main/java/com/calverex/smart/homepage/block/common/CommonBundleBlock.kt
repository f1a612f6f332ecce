package com.calverex.smart.homepage.block.common

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.block.ObservableBaseLogicBlock

/** A block that hands its observers the event's bundle (an empty one when there is none). */
class CommonBundleBlock(lifecycleOwner: LifecycleOwner, blockName: String) :
    ObservableBaseLogicBlock<Bundle>(lifecycleOwner, blockName) {
    override fun run(bundle: Bundle?) {
        dispatchDataChange(bundle ?: Bundle())
    }
}
