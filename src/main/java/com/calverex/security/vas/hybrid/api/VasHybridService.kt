/*
 * Declares the abstract service contract for opening plan screens: a home page, plus a detail page
 * and an H5 page that each take their own parameter bean.
 */
package com.calverex.security.vas.hybrid.api

import android.content.Context
import com.calverex.security.vas.hybrid.api.bean.OpenPlanDetailPageParams
import com.calverex.security.vas.hybrid.api.bean.OpenPlanH5PageParams
import unnamed.BaseService

abstract class VasHybridService : BaseService() {

    abstract fun openPlanHome(context: Context)

    abstract fun openPlanDetailPage(context: Context, params: OpenPlanDetailPageParams)

    abstract fun openPlanH5Page(context: Context, params: OpenPlanH5PageParams)
}
