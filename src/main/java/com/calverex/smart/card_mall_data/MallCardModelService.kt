/*
 * Supplies mall card models: each createMallCardModel call returns a new MallCardModel built from
 * the given lifecycle owner and callback.
 */
package com.calverex.smart.card_mall_data

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common_card_api.IDataCallback
import com.calverex.smart.common_card_api.mall.AbsMallCardModelService
import com.calverex.smart.common_card_api.mall.IMallCardModel
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.MallCardModel

@ThingService
class MallCardModelService : AbsMallCardModelService() {

    override fun createMallCardModel(
        lifecycleOwner: LifecycleOwner,
        callback: IDataCallback?,
    ): IMallCardModel {
        // The callback may be null and is passed on unchanged.
        return MallCardModel(lifecycleOwner, callback)
    }
}
