package com.calverex.security.vas.maintenance.api

import android.content.Context
import unnamed.BaseService

/**
 * Service contract; callers need only a Context to open maintenance.
 */
abstract class VasMaintenanceService : BaseService() {

    abstract fun openMaintenance(context: Context)
}
