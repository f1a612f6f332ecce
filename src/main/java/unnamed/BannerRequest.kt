/*
 * Sends one asynchronous request, version 1.0, to the banner API named for this business, and the
 * listener gets the answer parsed as a list of PidAdvertiseBean.
 */
package unnamed

import com.calverex.smart.advertisement.api.pid.bean.PidAdvertiseBean
import com.calverex.smart.advertisement.pid.api.IPidAdvertiseApi
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business

/** Asks the marketing service for the user's traffic banner slots. */
class BannerRequest : Business(), IPidAdvertiseApi {

    override fun requestBanners(listener: Business.ResultListener<ArrayList<PidAdvertiseBean>>) {
        val params = ApiParams(IPidAdvertiseApi.PidBannerApiPath.getBannerApiName(this), "1.0")
        // The call is marked as needing the user's session.
        params.setSessionRequire(true)
        asyncArrayList(params, PidAdvertiseBean::class.java, listener)
    }
}
