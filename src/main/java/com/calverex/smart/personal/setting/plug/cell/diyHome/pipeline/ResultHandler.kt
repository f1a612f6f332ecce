/*
 * Handles the result of the DIY-home request. A failure only logs the response's error message. A
 * success logs the result and stores it through AgreementSettings.saveDiyHomeData. The handler
 * keeps no state and retries nothing.
 */
package com.calverex.smart.personal.setting.plug.cell.diyHome.pipeline

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.personal.core.bean.DiyHomeDataBean
import unnamed.AgreementSettings

class ResultHandler : Business.ResultListener<DiyHomeDataBean> {
    override fun onFailure(bizResponse: BusinessResponse?, bizResult: DiyHomeDataBean?, apiName: String?) {
        L.e("DiyHomeModeEvent", "DiyHomeModeEvent onFailure=${bizResponse?.errorMsg}")
    }

    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: DiyHomeDataBean?, apiName: String?) {
        L.i("DiyHomeModeEvent", "DiyHomeModeEvent onSuccess=${bizResult?.toString()}")
        // A null bizResult is passed on unchanged.
        AgreementSettings.saveDiyHomeData(bizResult)
    }
}
