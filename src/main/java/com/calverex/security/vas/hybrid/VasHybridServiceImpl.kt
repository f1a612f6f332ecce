package com.calverex.security.vas.hybrid

import android.content.Context
import com.calverex.security.vas.hybrid.api.VasHybridService
import com.calverex.security.vas.hybrid.api.bean.OpenPlanDetailPageParams
import com.calverex.security.vas.hybrid.api.bean.OpenPlanH5PageParams
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.Router
import unnamed.createBundle

/** Opens the service plan pages by route, the plan's fields as extras. */
@ThingService
class VasHybridServiceImpl : VasHybridService() {

    override fun openPlanHome(context: Context) {
        Router.navigate(Router.createRoute(context, "vas_plan_home"))
    }

    override fun openPlanDetailPage(context: Context, params: OpenPlanDetailPageParams) {
        Router.navigate(Router.createRouteWithBundle(context, "vas_plan_detail", createBundle(
            "serviceType" to params.serviceType,
            "channelId" to params.channelId,
            "dealerId" to params.dealerId,
            "ecommodityCode" to params.ecommodityCode,
            "categoryCode" to params.categoryCode,
        )))
    }

    override fun openPlanH5Page(context: Context, params: OpenPlanH5PageParams) {
        Router.navigate(Router.createRouteWithBundle(context, "vas_plan", createBundle(
            "code" to params.code,
            "channelId" to params.channelId,
            "dealerId" to params.dealerId,
            "isFreePlan" to params.isFreePlan,
        )))
    }
}
