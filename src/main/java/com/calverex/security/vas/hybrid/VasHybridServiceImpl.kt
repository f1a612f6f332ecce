package com.calverex.security.vas.hybrid

import android.content.Context
import com.calverex.security.vas.hybrid.api.VasHybridService
import com.calverex.security.vas.hybrid.api.bean.OpenPlanDetailPageParams
import com.calverex.security.vas.hybrid.api.bean.OpenPlanH5PageParams
import com.calverex.smart.thingmodule_annotation.ThingService

/** The service plan pages (plan home, detail, the plan's web page) are not in the tree: nothing opens. */
@ThingService
class VasHybridServiceImpl : VasHybridService() {

    override fun openPlanHome(context: Context) {}

    override fun openPlanDetailPage(context: Context, params: OpenPlanDetailPageParams) {}

    override fun openPlanH5Page(context: Context, params: OpenPlanH5PageParams) {}
}
