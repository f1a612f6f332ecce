/*
 * Supplies health card models: each createHealthCardModel call returns a new HealthCardModel built
 * from the owner, the home flag and the callback, all passed on unchanged.
 */
package com.calverex.smart.card_miniwidget_data

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common_card_api.IDataCallback
import com.calverex.smart.common_card_api.health.AbsHealthCardModelService
import com.calverex.smart.common_card_api.health.IHealthCardModel
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.HealthCardModel

@ThingService
class HealthCardModelService : AbsHealthCardModelService() {

    /**
     * Unlike the other card factories here, this one accepts a null lifecycle owner.
     */
    override fun createHealthCardModel(
        lifecycleOwner: LifecycleOwner?,
        home: Boolean,
        callback: IDataCallback?,
    ): IHealthCardModel {
        return HealthCardModel(lifecycleOwner, home, callback)
    }
}
