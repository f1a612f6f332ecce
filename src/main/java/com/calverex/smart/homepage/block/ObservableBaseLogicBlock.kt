package com.calverex.smart.homepage.block

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.api.BaseLogicBlock

/** A logic block whose runs produce data of type [T] for the block's observers. */
abstract class ObservableBaseLogicBlock<T>(lifecycleOwner: LifecycleOwner, blockName: String) :
    BaseLogicBlock(lifecycleOwner, blockName) {

    var dispatcher: DataDispatcher? = null

    protected fun dispatchDataChange(data: T) {
        dispatcher?.dispatch(blockName, data as Any)
    }
}
