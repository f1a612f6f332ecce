/*
 * Builds the place picker's two-level tree from one flat city list fetched from the cloud. With no
 * region code it returns the distinct province names as expandable rows. With a province code it
 * returns that province's cities with their coordinates. Each getAreas call fetches the list
 * again, since nothing is cached. getCity asks the cloud which city lies at a coordinate.
 */
package unnamed

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.common.utils.ThingUtil
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.light.scene.api.bean.LightSceneAreaBean
import com.calverex.smart.light.scene.api.bean.LightSceneCityBean
import com.calverex.smart.light.scene.api.repository.LightSceneLocationRepository
import com.calverex.smart.sdk.ThingSdk
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The divisions of the user's country from the cloud's city directory (the one the dashboard's city
 * choice reads): its provinces at the top, each province's cities below it; the city at a position
 * from the same directory (it names no country).
 */
class LightSceneLocationRepositoryImpl @Inject constructor() : LightSceneLocationRepository {

    override suspend fun getAreas(regionCode: String?): List<LightSceneAreaBean> {
        val cities = cities()
        if (regionCode == null) {
            // Province rows get a made-up code, the PROVINCE prefix plus the name, and true marks
            // them as having children. distinct keeps first-seen order, so two cities in one
            // province yield one row.
            return cities.mapNotNull { it.province }.distinct()
                .map { LightSceneAreaBean(PROVINCE + it, it, true) }
        }
        // For example, "province:X" becomes "X". A code without the prefix is left unchanged and
        // compared with the province names as it is.
        val province = regionCode.removePrefix(PROVINCE)
        // A province with no matching city gives an empty list, not an error.
        return cities.filter { it.province == province }
            .map { LightSceneAreaBean(it.cityId, it.city, false, it.lon, it.lat) }
    }

    override suspend fun getCity(longitude: Double, latitude: Double): LightSceneCityBean? =
        suspendCoroutine { cont ->
            val params = ApiParams(API_CITY_LOCATE, "1.0")
            params.putPostData("lon", longitude.toString())
            params.putPostData("lat", latitude.toString())
            Business().asyncRequest(params, LocatedCity::class.java, object : Business.ResultListener<LocatedCity> {
                override fun onSuccess(response: BusinessResponse?, city: LocatedCity?, api: String?) {
                    // A successful reply with no body resumes with null; otherwise only the city
                    // name is kept.
                    cont.resume(city?.let { LightSceneCityBean(it.city, null) })
                }

                override fun onFailure(response: BusinessResponse?, city: LocatedCity?, api: String?) {
                    cont.resumeWithException(IllegalStateException(response?.errorMsg))
                }
            })
        }

    private suspend fun cities(): List<LocatedCity> = suspendCoroutine { cont ->
        val params = ApiParams(API_CITY_LIST, "1.0")
        // The list is limited to the country code read for the app, with "cn" passed as the
        // default.
        params.putPostData("countryCode", ThingUtil.getCountryCode(ThingSdk.getApplication(), "cn"))
        Business().asyncArrayList(params, LocatedCity::class.java, object : Business.ResultListener<ArrayList<LocatedCity>> {
            override fun onSuccess(response: BusinessResponse?, list: ArrayList<LocatedCity>?, api: String?) {
                // A null list counts as empty, so getAreas then returns no rows.
                cont.resume(list.orEmpty())
            }

            override fun onFailure(response: BusinessResponse?, list: ArrayList<LocatedCity>?, api: String?) {
                cont.resumeWithException(IllegalStateException(response?.errorMsg))
            }
        })
    }

    private companion object {
        const val API_CITY_LIST = "thing.m.dashboard.city.list"
        const val API_CITY_LOCATE = "thing.m.dashboard.city.locate"
        /** A province's code: its name (the directory gives provinces no code of their own). */
        const val PROVINCE = "province:"
    }
}
