/*
 * Asks the ads API for the signed-in user's ads and writes the answer into AdDataManager. Success
 * replaces what was held, and failure clears it. Either way, AdvertisementClient then dispatches
 * the banners, so each view is refreshed from AdDataManager's content.
 */
package unnamed

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse

/**
 * Loads the user's ads from the marketing service into [AdDataManager] and hands the banners to
 * their views. A failed load leaves no ads.
 */
class AdDataLoader : Business() {

    fun loadData() {
        val params = ApiParams(API_ADS, "1.0")
        // The request needs the user's session.
        params.setSessionRequire(true)
        asyncRequest(params, AdDataManager.AdvertisementData::class.java,
            object : ResultListener<AdDataManager.AdvertisementData> {
                override fun onFailure(response: BusinessResponse?, data: AdDataManager.AdvertisementData?, api: String?) {
                    L.i(TAG, "load failed: ${response?.errorCode} ${response?.errorMsg}")
                    // Clearing before the dispatch makes banner views get empty lists instead of
                    // ads from an earlier load.
                    AdDataManager.getInstance().clear()
                    AdvertisementClient.getInstance().dispatchBanners()
                }

                override fun onSuccess(response: BusinessResponse?, data: AdDataManager.AdvertisementData?, api: String?) {
                    // A null answer reaches setData too, which then leaves no banners, pop-ups or
                    // splash ad.
                    AdDataManager.getInstance().setData(data)
                    AdvertisementClient.getInstance().dispatchBanners()
                }
            })
    }

    companion object {
        private const val TAG = "AdDataLoader"
        private const val API_ADS = "m.ecm.cvas.service.app.ad.get"
    }
}
