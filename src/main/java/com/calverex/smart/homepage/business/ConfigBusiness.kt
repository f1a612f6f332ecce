/*
 * Builds one request per cloud API, each at version 1.0 and marked as needing a session, and
 * passes it to the Business base class with the caller's listener, which later receives the parsed
 * answer.
 */
package com.calverex.smart.homepage.business

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.list.api.bean.dp.DpTempFormula
import com.calverex.smart.homepage.bean.ConfigBean

/**
 * Requests the app's global config and the DP temperature formulas for the home page.
 */
class ConfigBusiness : Business() {

    fun getConfig(listener: Business.ResultListener<ConfigBean>) {
        val params = ApiParams("thing.m.app.config.get", "1.0").apply {
            setSessionRequire(true)
        }
        asyncRequest(params, ConfigBean::class.java, listener)
    }

    fun getDpTransformMap(listener: Business.ResultListener<ArrayList<DpTempFormula>>) {
        val params = ApiParams("thing.m.dp.temp.formula.list", "1.0").apply {
            setSessionRequire(true)
        }
        // The answer is parsed as a list of DpTempFormula, not as a single object as in getConfig.
        asyncArrayList(params, DpTempFormula::class.java, listener)
    }
}
