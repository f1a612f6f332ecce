/*
 * Supplies mini-widget card models: each createMiniWidgetCardModel call returns a new
 * MiniWidgetCardModel built from the owner, the card id and the callback.
 */
package com.calverex.smart.card_miniwidget_data

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common_card_api.IDataCallback
import com.calverex.smart.common_card_api.mini.AbsMiniWidgetCardModelService
import com.calverex.smart.common_card_api.mini.IMiniWidgetCardModel
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.MiniWidgetCardModel

@ThingService
class MiniWidgetCardModelService : AbsMiniWidgetCardModelService() {

    override fun createMiniWidgetCardModel(
        lifecycleOwner: LifecycleOwner,
        home: Boolean,
        cardId: String,
        callback: IDataCallback?,
    ): IMiniWidgetCardModel {
        // The signature accepts the home flag, but the flag is not given to the model.
        return MiniWidgetCardModel(lifecycleOwner, cardId, callback)
    }
}
