package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.dashboard.api.bean.WeatherDetail
import com.calverex.smart.dashboard.api.bean.WeatherInfo

/**
 * Holds the current home's weather: asks the cloud for it and hands each answer to the observers
 * (a failed request hands them null).
 */
object WeatherManager {
    private const val API_WEATHER = "thing.m.dashboard.weather.get"

    private val weatherData = MutableLiveData<WeatherInfo?>()
    private var business: Business? = null

    @JvmStatic
    fun currentHomeId(): Long = serviceOf(AbsFamilyService::class)?.getCurrentHomeId() ?: 0L

    /** Asks again for the current home's weather at its own location, with the given data points. */
    fun loadWeather(jsonObject: JSONObject?) {
        requestWeather(null, null, jsonObject)
    }

    /** Coordinates left null are taken by the cloud from the home. */
    fun requestWeather(lat: Double?, lon: Double?, jsonObject: JSONObject?) {
        val params = ApiParams(API_WEATHER, "1.0")
        params.gid = currentHomeId()
        lat?.let { params.putPostData("lat", it) }
        lon?.let { params.putPostData("lon", it) }
        jsonObject?.let { params.putPostData("dps", it) }
        val request = business ?: Business().also { business = it }
        request.asyncRequest(params, WeatherDetail::class.java, object : Business.ResultListener<WeatherDetail> {
            override fun onSuccess(response: BusinessResponse?, detail: WeatherDetail?, api: String?) {
                weatherData.value = detail?.let { WeatherInfo(it) }
            }

            override fun onFailure(response: BusinessResponse?, detail: WeatherDetail?, api: String?) {
                weatherData.value = null
            }
        })
    }

    fun addObserver(observer: Observer<WeatherInfo>) {
        @Suppress("UNCHECKED_CAST")
        weatherData.observeForever(observer as Observer<in WeatherInfo?>)
    }

    fun removeObserver(observer: Observer<WeatherInfo>) {
        @Suppress("UNCHECKED_CAST")
        weatherData.removeObserver(observer as Observer<in WeatherInfo?>)
    }

    /** Drops the pending requests' answers and the last weather. */
    fun release() {
        business?.onDestroy()
        business = null
        weatherData.value = null
    }
}
