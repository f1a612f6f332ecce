/*
 * Implements the maintenance service by building a route to the fixed
 * "kGotoLocationRepairServiceRouter" key with the caller's context and passing it to Router.route.
 */
package com.calverex.security.vas.maintenance

import android.content.Context
import com.calverex.security.vas.maintenance.api.VasMaintenanceService
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.RouteBuilder
import unnamed.Router

@ThingService
class VasMaintenanceServiceImpl : VasMaintenanceService() {
    override fun openMaintenance(context: Context) {
        val builder = RouteBuilder(context, "kGotoLocationRepairServiceRouter")
        Router.route(builder)
    }
}
