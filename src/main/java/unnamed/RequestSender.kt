/*
 * Wraps a banner request in a Call that is sent by execute(). The result always ends in the banner
 * repository: a failure is logged and clears the banners with an empty list, and a success passes
 * the answered list on.
 */
package unnamed

import com.calverex.smart.advertisement.api.pid.bean.PidAdvertiseBean
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse

/** Sends banner requests; what they answer goes to the banner repository. */
class RequestSender private constructor() {

    /** A request ready to go: execute() sends it. */
    class Call(private val request: BannerRequest) {
        fun execute() {
            request.requestBanners(object : Business.ResultListener<ArrayList<PidAdvertiseBean>> {
                override fun onFailure(response: BusinessResponse?, data: ArrayList<PidAdvertiseBean>?, api: String?) {
                    AdvertiseLogger.logger.w("RequestSender", "banner request failed: ${response?.errorCode} ${response?.errorMsg}")
                    // An empty list replaces the shown banners, so stale ones disappear after a
                    // failed request.
                    BannerRepository.factory.create().update(emptyList())
                }

                override fun onSuccess(response: BusinessResponse?, data: ArrayList<PidAdvertiseBean>?, api: String?) {
                    // The data is passed on as it came and may be null.
                    BannerRepository.factory.create().update(data)
                }
            })
        }
    }

    fun send(request: BannerRequest): Call = Call(request)

    companion object {
        val instance = RequestSender()
    }
}
