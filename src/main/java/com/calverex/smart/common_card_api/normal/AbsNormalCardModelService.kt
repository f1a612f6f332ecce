package com.calverex.smart.common_card_api.normal

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common_card_api.IDataCallback
import unnamed.BaseService

/** Makes a normal card's model for one card id; it reports NormalCardBean states to the callback. */
abstract class AbsNormalCardModelService : BaseService() {
    abstract fun createNormalCardModel(
        lifecycleOwner: LifecycleOwner,
        home: Boolean,
        cardId: String,
        callback: IDataCallback?,
    ): INormalCardModel
}
