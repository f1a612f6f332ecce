/*
 * Loads the country's cities and the phone's nearest city from the cloud into LiveData for the
 * page, and keeps its own copy of the list for lookups. findCity looks an id up in that copy or in
 * the located city. selectCity writes the found city's name and coordinates to the current home,
 * then refreshes the dashboard and closes the activity. Every exit of selectCity dismisses the
 * global loading dialog.
 */
package unnamed

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IResultCallback

/**
 * The city choice: the cities of the country, the city the phone is in, and setting the current
 * home's location to a chosen city (the page closes once it is set).
 */
class CityPresenter(private val countryCode: String, private val activity: Activity) {
    private val business = Business()
    private val locatedCity = MutableLiveData<LocatedCity>()
    private val cityList = MutableLiveData<List<LocatedCity>?>()
    /**
     * Copy of the last successful list, never null, so findCity can search it without reading the
     * LiveData.
     */
    private var cities: List<LocatedCity> = emptyList()

    fun getLocatedCity(): LiveData<LocatedCity> = locatedCity

    fun getCityList(): LiveData<List<LocatedCity>?> = cityList

    fun loadCities() {
        val params = ApiParams(API_CITY_LIST, "1.0")
        params.putPostData("countryCode", countryCode)
        business.asyncArrayList(params, LocatedCity::class.java, object : Business.ResultListener<ArrayList<LocatedCity>> {
            override fun onSuccess(response: BusinessResponse?, list: ArrayList<LocatedCity>?, api: String?) {
                cities = list.orEmpty()
                // Observers get the list as it came, possibly null, while cities gets an empty
                // list in its place.
                cityList.value = list
            }

            override fun onFailure(response: BusinessResponse?, list: ArrayList<LocatedCity>?, api: String?) {
                // Null tells observers that the load failed; cities keeps the last successful
                // list.
                cityList.value = null
            }
        })
    }

    /** Finds the city nearest the phone's position; without a position nothing is asked. */
    fun locate(longitude: String?, latitude: String?) {
        if (longitude.isNullOrEmpty() || latitude.isNullOrEmpty()) return
        val params = ApiParams(API_CITY_LOCATE, "1.0")
        params.putPostData("lon", longitude)
        params.putPostData("lat", latitude)
        business.asyncRequest(params, LocatedCity::class.java, object : Business.ResultListener<LocatedCity> {
            override fun onSuccess(response: BusinessResponse?, city: LocatedCity?, api: String?) {
                // A null answer leaves the previous located city in place, and a failure changes
                // nothing either.
                city?.let { locatedCity.value = it }
            }

            override fun onFailure(response: BusinessResponse?, city: LocatedCity?, api: String?) {
            }
        })
    }

    /** An empty id stands for the located city. */
    fun findCity(id: String): LocatedCity? =
        if (id.isEmpty()) locatedCity.value else cities.find { it.cityId == id } ?: locatedCity.value?.takeIf { it.cityId == id }

    fun selectCity(cityId: String) {
        // With id "c1", the loaded list is searched first; an id that only the located city has
        // still matches through the fallback.
        val city = findCity(cityId)
        val familyService = serviceOf(AbsFamilyService::class)
        val home = familyService?.getCurrentHome()
        // With no city or no current home, the dialog is closed and the page stays open.
        if (city == null || home == null) {
            GlobalLoadingDialog.dismiss()
            return
        }
        // The home keeps its name; only its longitude, latitude and city name change.
        ThingHomeSdk.newHomeInstance(home.homeId).updateHome(home.name, city.lon, city.lat, city.city, object : IResultCallback {
            override fun onSuccess() {
                GlobalLoadingDialog.dismiss()
                DashboardRefreshHelper.refresh()
                activity.finish()
            }

            override fun onError(code: String?, error: String?) {
                GlobalLoadingDialog.dismiss()
            }
        })
    }

    companion object {
        private const val API_CITY_LIST = "thing.m.dashboard.city.list"
        private const val API_CITY_LOCATE = "thing.m.dashboard.city.locate"
    }
}
