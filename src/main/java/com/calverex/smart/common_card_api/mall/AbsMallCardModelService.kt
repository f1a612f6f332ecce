package com.calverex.smart.common_card_api.mall

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common_card_api.IDataCallback
import unnamed.BaseService

/** Makes the mall card's model, which reports MallCardBean states to the callback. */
abstract class AbsMallCardModelService : BaseService() {
    abstract fun createMallCardModel(lifecycleOwner: LifecycleOwner, callback: IDataCallback?): IMallCardModel
}
