/*
 * Presents a home's weather, air entries, temperature entry, unit and admin flag as LiveData for a
 * screen. One observer on the weather data service receives each WeatherInfo and splits it into
 * the weather, air list and temp values. refreshWeather and updateWeather only ask the service for
 * data, so results arrive through that observer rather than as return values. The weatherChanged
 * flag links sortAirData to the observer: a successful re-sort requests weather with the flag set,
 * and the next delivery refreshes the intelligence state once. Unit loading and re-sorting go
 * through WeatherModelImpl, whose onDestroy runs when the owner's lifecycle is destroyed.
 */
package com.calverex.smart.dashboard.presenter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common.ktx.simple
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.dashboard.api.AbsWeatherDataService
import com.calverex.smart.dashboard.api.bean.Weather
import com.calverex.smart.dashboard.api.bean.WeatherDetail
import com.calverex.smart.dashboard.api.bean.WeatherInfo
import com.calverex.smart.dashboard.bean.UnitBean
import com.calverex.smart.dashboard.bean.WeatherUnit
import com.calverex.smart.dashboard.contract.IWeatherDetailViewModel
import com.calverex.smart.dashboard.contract.IWeatherModel
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.intelligence.api.AbsIntelligenceStateService
import com.calverex.smart.sdk.ThingSdk
import unnamed.SortEvent
import unnamed.WeatherModelImpl

class WeatherDetailViewModel(lifecycleOwner: LifecycleOwner) : ViewModel(), IWeatherDetailViewModel {

    /**
     * Set by each updateWeather call and cleared by the observer after it refreshes the
     * intelligence state, so a sort-triggered request causes that refresh on the next delivery.
     */
    private var weatherChanged = false
    private val lifecycleOwner: LifecycleOwner
    private var weatherModel: IWeatherModel = WeatherModelImpl()
    private val adminLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val weatherEmptyLiveData = MutableLiveData<Boolean>()
    private val weatherLiveData = MutableLiveData<Weather?>()
    private val airLiveData = MutableLiveData<MutableList<WeatherDetail.DashBoardBean2>?>()
    private val tempLiveData = MutableLiveData<WeatherDetail.DashBoardBean2?>()

    private val unitLiveData = MutableLiveData<WeatherUnit?>()
    private val familyService: Lazy<AbsFamilyService?> = lazy { serviceOf(AbsFamilyService::class) }
    private val weatherDataService: Lazy<AbsWeatherDataService?> =
        lazy { serviceOf(AbsWeatherDataService::class) }
    private val weatherObserver: Observer<in WeatherInfo?>

    init {
        this.lifecycleOwner = lifecycleOwner
        // Uses setValue for the weather, air and temp values, so deliveries must arrive on the
        // main thread; only the empty flag uses postValue.
        this.weatherObserver = Observer<WeatherInfo?> { t ->
            // A weather request caused by re-sorting notifies the intelligence service once
            if (weatherChanged) {
                serviceOf(AbsIntelligenceStateService::class)?.refreshState(null)
                weatherChanged = false
            }
            if (t == null) {
                weatherEmptyLiveData.postValue(false)
                return@Observer
            }
            // Without a current home that has nonzero latitude and longitude, weather and air are
            // cleared instead of filled, while tempLiveData keeps its last value.
            if (!hasHomeLocation()) {
                weatherLiveData.value = null
                airLiveData.value = null
                return@Observer
            }
            weatherLiveData.value = t.weatherDetail?.weather
            // The "temp" entry is published separately from the other air entries
            airLiveData.value = t.weatherDetail?.air
                ?.filterNot { it.fieldName == "temp" }
                ?.toMutableList()
            // If several air entries are named temp, the last one wins; with none, tempLiveData is
            // left unchanged.
            t.weatherDetail?.air?.forEach {
                if (it.fieldName == "temp") {
                    tempLiveData.value = it
                }
            }
        }
        // Registration happens only when the weather data service resolves; otherwise the observer
        // is never attached and no weather reaches this view model.
        weatherDataService.value?.let {
            lifecycleOwner.simple(
                it::addWeatherObserver,
                it::removeWeatherObserver,
                weatherObserver
            )
        }
        // Ties release of the model to the owner's destroy event through onCleared.
        lifecycleOwner.lifecycle.addObserver(object : SimpleLifecycleWrapper() {
            override fun onDestroy(lifecycleOwner: LifecycleOwner) {
                onCleared()
            }
        })
    }

    private fun getFamilyService(): AbsFamilyService? = familyService.value

    private fun getWeatherDataService(): AbsWeatherDataService? = weatherDataService.value
    /**
     * A coordinate of exactly 0.0 is treated as unset, so a home at lat 12.5, lon 0.0 counts as
     * having no location.
     */
    private fun hasHomeLocation(): Boolean {
        val currentHome = serviceOf(AbsFamilyService::class)?.getCurrentHome()
        return currentHome != null && currentHome.lat != 0.0 && currentHome.lon != 0.0
    }

    /**
     * 更新是否是管理员
     */
    override fun updateAdminState() {
        // Home id 0 means no current home, since getHomeId returns 0 when the family service is
        // missing.
        if (getHomeId() == 0L) return
        val thingHome = getFamilyService()!!.getThingHome()
        if (thingHome == null || thingHome?.getHomeBean() == null) return
        adminLiveData.setValue(thingHome.getHomeBean()!!.isAdmin())
    }

    fun getAdminLiveData(): MutableLiveData<Boolean> {
        return adminLiveData
    }

    /**
     * 刷新天气
     */
    override fun refreshWeather() {
        val homeId = getHomeId()
        if (homeId == 0L) return
        // Uses the SDK home bean when present; otherwise refreshes the home list and uses the bean
        // it returns. Both paths pass weatherChanged false, so neither triggers the intelligence
        // refresh.
        val homeBean = ThingHomeSdk.newHomeInstance(homeId).getHomeBean()
        if (homeBean != null) {
            updateWeather(false, homeBean.lon, homeBean.lat)
        } else {
            val familyService = getFamilyService() ?: return
            familyService.refreshHomeList(object : IThingHomeResultCallback {
                override fun onSuccess(bean: HomeBean?) {
                    if (bean != null) {
                        updateWeather(false, bean.lon, bean.lat)
                    }
                }

                override fun onError(errorCode: String?, errorMsg: String?) {
                }
            }, false)
        }
    }

    override fun getHomeId(): Long {
        return getFamilyService()?.getCurrentHomeId() ?: 0L
    }

    fun getWeatherEmpty(): MutableLiveData<Boolean> {
        return weatherEmptyLiveData
    }

    fun getAirLiveData(): MutableLiveData<MutableList<WeatherDetail.DashBoardBean2>?> {
        return airLiveData
    }

    fun getTempLiveData(): MutableLiveData<WeatherDetail.DashBoardBean2?> {
        return tempLiveData
    }

    fun getWeatherLiveData(): MutableLiveData<Weather?> {
        return weatherLiveData
    }

    /**
     * 获取单位
     */
    override fun loadUnit(unitFieldName: String) {
        // Success posts the field name with whatever bean arrived, possibly null, and failure
        // posts null, so observers must handle both; postValue lets the callback run off the main
        // thread.
        weatherModel.fetchUnit(unitFieldName, object : Business.ResultListener<UnitBean> {
            override fun onSuccess(
                error: BusinessResponse?,
                unitBean: UnitBean?,
                errorMessage: String?
            ) {
                getUnitLiveData().postValue(WeatherUnit(unitFieldName, unitBean))
            }

            override fun onFailure(
                error: BusinessResponse?,
                unitBean: UnitBean?,
                errorMessage: String?
            ) {
                getUnitLiveData().postValue(null)
            }
        })
    }

    fun getUnitLiveData(): MutableLiveData<WeatherUnit?> {
        return unitLiveData
    }

    /**
     * update weather
     */
    fun updateWeather(
        weatherChanged: Boolean,
        lon: Double? = null,
        lat: Double? = null,
        jsonObject: JSONObject? = null
    ) {
        // The flag is stored before the guards, so it stays set even when the request is skipped.
        this.weatherChanged = weatherChanged
        if (getHomeId() == 0L) return
        // Null coordinates pass this check because null == 0.0 is false, so sortAirData's
        // updateWeather(true) reaches requestWeather(null, null, null).
        if (lat == 0.0 || lon == 0.0) {
            weatherEmptyLiveData.postValue(false)
            return
        }
        getWeatherDataService()?.requestWeather(lat, lon, jsonObject)
    }

    override fun sortAirData(dataList: List<WeatherDetail.DashBoardBean2>) {
        L.e("dashboard", "sortAirData")
        // Collects ids in list order, so the submitted order is the order of dataList; for
        // example, entries with ids 7, 2 and 5 become the JSON array [7,2,5] after the string
        // round trip.
        val sortList: MutableList<Long?> = ArrayList<Long?>()
        for (bean in dataList) {
            sortList.add(bean.getId())
        }
        val jsonObject = JSON.parseArray(JSON.toJSONString(sortList))
        weatherModel.sortWeatherInfo(jsonObject, object : Business.ResultListener<String> {
            override fun onSuccess(
                error: BusinessResponse?,
                success: String?,
                errorMessage: String?
            ) {
                L.e("dashboard", "sortWeatherInfo onSuccess")
                // On success the event carries the reordered list, and updateWeather(true)
                // re-requests weather so the observer refreshes the intelligence state; failure
                // only logs.
                ThingSdk.getEventBus().post(SortEvent(1003, dataList))
                updateWeather(true)
            }

            override fun onFailure(
                error: BusinessResponse?,
                success: String?,
                errorMessage: String?
            ) {
                L.e("dashboard", "sortWeatherInfo onFailure")
            }
        })
    }

    /**
     * Also called from the lifecycle destroy hook set up in init.
     */
    override fun onCleared() {
        weatherModel.onDestroy()
    }
}
