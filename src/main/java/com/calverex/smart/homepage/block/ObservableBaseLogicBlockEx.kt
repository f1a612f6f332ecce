package com.calverex.smart.homepage.block

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.api.BaseLogicBlockEx

/** A logic block run by events with any value, whose runs produce data of type [T]. */
abstract class ObservableBaseLogicBlockEx<T>(lifecycleOwner: LifecycleOwner, blockName: String) :
    BaseLogicBlockEx(lifecycleOwner, blockName) {

    var dispatcher: DataDispatcher? = null

    protected fun dispatchDataChange(data: T) {
        dispatcher?.dispatch(blockName, data as Any)
    }
}
