/*
 * Declares the service that makes the gateway card's view holder.
 */
package com.calverex.smart.common_card_api.gateway

import android.content.Context
import android.view.ViewGroup
import com.calverex.smart.common_card_api.gateway.bean.GateWayCardBean
import unnamed.BaseCardHolder
import unnamed.BaseService

/** Makes the gateway card's view holder (GateWayCardAdapter's one slot). */
abstract class AbsGateWayCardUIService : BaseService() {
    /**
     * Returns a holder bound to GateWayCardBean for the given parent and view type.
     */
    abstract fun createGatewayCardHolder(context: Context, parent: ViewGroup, viewType: Int): BaseCardHolder<GateWayCardBean>
}
