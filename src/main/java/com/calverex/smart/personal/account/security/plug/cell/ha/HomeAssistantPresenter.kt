/*
 * Fetches Home Assistant information through the personal account core and forwards each result to
 * the view.
 */
package com.calverex.smart.personal.account.security.plug.cell.ha

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.personal.core.api.IPersonalAccountCore
import com.calverex.smart.personal.core.bean.HomeAssistantBean
import unnamed.BusinessRequests

class HomeAssistantPresenter(val view: HomeAssistantContract.IView) : HomeAssistantContract.IPresenter {
    private val personalAccountCore: IPersonalAccountCore = BusinessRequests.getPersonalAccountCore()

    /**
     * Each call starts a new request. Results arrive through the listener, not as a return value.
     */
    fun load() {
        personalAccountCore.getHomeAssistantInfo(object : Business.ResultListener<HomeAssistantBean> {
            override fun onFailure(
                bizResponse: BusinessResponse?,
                bizResult: HomeAssistantBean?,
                apiName: String?
            ) {
                // On failure the view gets null, which replaces any earlier bean instead of
                // keeping it.
                view.updateBean(null)
            }

            override fun onSuccess(
                bizResponse: BusinessResponse?,
                bizResult: HomeAssistantBean?,
                apiName: String?
            ) {
                // bizResult may itself be null, and the view treats that the same as a failure.
                view.updateBean(bizResult)
            }

        })
    }
}
