package com.calverex.smart.common_card_api.health

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common_card_api.IDataCallback
import unnamed.BaseService

/** Makes the sport and health card's model (compile-only: no provider of the tree asks for one). */
abstract class AbsHealthCardModelService : BaseService() {
    abstract fun createHealthCardModel(lifecycleOwner: LifecycleOwner?, home: Boolean, callback: IDataCallback?): IHealthCardModel
}
