/*
 * Sends an asynchronous request for the customer service phone list that needs a logged-in
 * session. The response is parsed into PhoneCustomerServiceCellData and passed to the caller's
 * listener, which may receive null.
 */
package com.calverex.smart.personal.center.plug.cell

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams

internal class PhoneCustomerServiceRequest : Business() {
    fun requestCustomerServicePhones(
        resultListener: ResultListener<PhoneCustomerServiceCellData?>,
    ) {
        // API 名称与版本号
        val api = "m.ipc.customer.phone.list"
        val version = "1.0"
        val params: ThingApiParams = ApiParams(api, version)
        // Marks the request as needing a valid user session.
        params.sessionRequire = true

        // 发出异步请求
        asyncRequest(params, PhoneCustomerServiceCellData::class.java, resultListener)
    }
}
