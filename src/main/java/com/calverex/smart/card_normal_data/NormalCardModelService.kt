/*
 * Supplies normal card models: each createNormalCardModel call returns a new NormalCardModel built
 * from the owner, the home flag, the card id and the callback.
 */
package com.calverex.smart.card_normal_data

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common_card_api.IDataCallback
import com.calverex.smart.common_card_api.normal.AbsNormalCardModelService
import com.calverex.smart.common_card_api.normal.INormalCardModel
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.NormalCardModel

@ThingService
class NormalCardModelService : AbsNormalCardModelService() {

    override fun createNormalCardModel(
        lifecycleOwner: LifecycleOwner,
        home: Boolean,
        cardId: String,
        callback: IDataCallback?,
    ): INormalCardModel {
        // Unlike the mini-widget factory, this one forwards the home flag to the model.
        return NormalCardModel(lifecycleOwner, home, cardId, callback)
    }
}
