package com.calverex.smart.card_weather_dpc

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common_card_api.weather.bean.DashBoardBean
import com.calverex.smart.common_card_api.weather.bean.WeatherBean
import com.calverex.smart.common_card_api.weather.bean.WeatherCardData
import com.calverex.smart.common_card_api.weather.bean.WeatherDataBean
import com.calverex.smart.common_card_api.weather.bean.WeatherState
import com.calverex.smart.common_card_api.weather.bean.WeatherUIConfigBean
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver
import com.calverex.smart.dashboard.api.AbsWeatherDataService
import com.calverex.smart.dashboard.api.bean.WeatherInfo
import com.calverex.smart.dpc.provider.extension.LifecycleProvider
import com.calverex.smart.dpcore.bean.ExtParam
import com.calverex.smart.dpcore.container.base.IContainer
import unnamed.BaseAdapter
import unnamed.BaseCardHolder
import unnamed.Router
import unnamed.WeatherCardHolder
import unnamed.isHomeLocationSet

/**
 * The home page's weather card (template name ThingMainPageWeather): the current home's weather
 * and readings from the weather data service, or, while the home has no location, a prompt. A tap
 * opens the weather detail (route weather_details, which opens the city choice for a home without
 * a location). Hidden while there is no current home; a switch to another home asks for that
 * home's weather.
 */
class WeatherCardProvider : LifecycleProvider() {

    private val weatherService = AbsWeatherDataService::class.serviceOf()

    private var card: WeatherDataBean? = null

    private val weatherObserver = Observer<WeatherInfo> { info ->
        card = toCard(info)
        updateVisibility()
        mIContainer?.refreshProvider(this)
    }

    private val familyObserver = object : OnFamilyChangeObserver {
        override fun onFamilyShift(familyId: Long, familyName: String?) {
            weatherService?.loadWeather(null)
        }
    }

    override fun onCreate(context: Context?, iContainer: IContainer?, extParam: ExtParam) {
        super.onCreate(context, iContainer, extParam)
        weatherService?.addWeatherObserver(weatherObserver)
        AbsFamilyService::class.serviceOf()?.registerFamilyChangeObserver(familyObserver)
    }

    /** The container reloads its providers when the page loads and on a pull to refresh. */
    override fun reloadProvider() {
        weatherService?.loadWeather(null)
    }

    override fun onDestroy() {
        weatherService?.removeWeatherObserver(weatherObserver)
        AbsFamilyService::class.serviceOf()?.unregisterFamilyChangeObserver(familyObserver)
        super.onDestroy()
    }

    private fun toCard(info: WeatherInfo?): WeatherDataBean {
        val familyService = AbsFamilyService::class.serviceOf()
        val home = familyService?.getCurrentHome() ?: return WeatherDataBean(WeatherState.NONE)
        val configUI = mExtParam?.config?.getJSONObject("configUI")
        val card = WeatherDataBean(
            homeGeoName = home.geoName,
            configBean = configUI?.let {
                WeatherUIConfigBean(it.getInteger("top"), it.getInteger("bottom"), it.getInteger("left"), it.getInteger("right"))
            },
            // No map service is in the build, so the no-location card gives no map hint.
            checkIfHasMap = false,
            clickEvent = { context -> Router.open(context, WEATHER_DETAILS) },
        )
        if (!isHomeLocationSet(familyService)) {
            card.state = WeatherState.NO_LOCATION
            return card
        }
        card.state = WeatherState.WEATHER_AND_AIR
        val detail = info?.weatherDetail ?: return card
        card.weatherData = WeatherCardData(
            weatherData = detail.weather?.let { WeatherBean(it.condition, it.inIconUrl, it.condition) },
            airData = detail.air?.map { DashBoardBean(it.fieldName, it.name, null, it.value, it.unit) },
        )
        return card
    }

    private fun updateVisibility() {
        if (card?.state == WeatherState.NONE) {
            mIContainer?.hideProvider(this)
        } else {
            mIContainer?.showProvider(this)
        }
    }

    override fun getAdapter(): RecyclerView.Adapter<*> = WeatherCardAdapter(mContext!!)

    override fun bindData(adapter: RecyclerView.Adapter<*>) {
        val data = card ?: return
        if (mIContainer?.isProviderVisible(this) == true) {
            (adapter as WeatherCardAdapter).setData(listOf(data))
            adapter.notifyDataSetChanged()
        }
    }

    /** One card slot from the start, so the container makes the card's view before the weather arrives. */
    private class WeatherCardAdapter(context: Context) : BaseAdapter<WeatherDataBean>(context) {
        override fun getItemCount(): Int = 1

        override fun onBindViewHolder(holder: BaseCardHolder<WeatherDataBean>, position: Int) {
            if (getDataList().isNotEmpty()) {
                super.onBindViewHolder(holder, position)
            }
        }

        override fun createCardHolder(context: Context, parent: ViewGroup, viewType: Int): BaseCardHolder<WeatherDataBean> =
            WeatherCardHolder(context, parent, viewType)
    }

    private companion object {
        const val WEATHER_DETAILS = "weather_details"
    }
}
