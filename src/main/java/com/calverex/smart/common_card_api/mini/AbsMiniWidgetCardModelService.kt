package com.calverex.smart.common_card_api.mini

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common_card_api.IDataCallback
import unnamed.BaseService

/** Makes a mini-program widget card's model (compile-only: no provider of the tree asks for one). */
abstract class AbsMiniWidgetCardModelService : BaseService() {
    abstract fun createMiniWidgetCardModel(
        lifecycleOwner: LifecycleOwner,
        home: Boolean,
        cardId: String,
        callback: IDataCallback?,
    ): IMiniWidgetCardModel
}
