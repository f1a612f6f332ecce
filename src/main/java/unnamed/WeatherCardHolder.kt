/*
 * Shows a weather card whose layout and content are chosen by the state of the bound
 * WeatherDataBean. Construction finds the weather, empty and root views, adopts each wrapper's
 * delegate and applies the home theme. Each bind skips the CHANGE_NEW_TAG state, sets margins and
 * the empty-state texts, and switches visibility and the click listener by state. It then fills
 * the city, weather, dashboard and temperature from the data. tempBoard is the only data kept
 * across binds.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common_card_api.weather.bean.DashBoardBean
import com.calverex.smart.common_card_api.weather.bean.WeatherDataBean
import com.calverex.smart.common_card_api.weather.bean.WeatherState
import com.calverex.smart.common_card_api.weather.bean.WeatherUIConfigBean
import com.calverex.smart.common_card_ui.R
import com.calverex.smart.home.theme.api.AbsHomeThemeService
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uibizcomponents.home.weather.api.IThingHomeWeather
import com.calverex.smart.uibizcomponents.home.weather.api.IThingHomeWeatherEmpty
import com.calverex.smart.uibizcomponents.home.weather.wrapper.ThingHomeWeatherEmptyWrapper
import com.calverex.smart.uibizcomponents.home.weather.wrapper.ThingHomeWeatherWrapper

class WeatherCardHolder(private val context: Context, parent: ViewGroup, viewType: Int) :
    BaseCardHolder<WeatherDataBean>(
        context,
        R.layout.p,
        parent,
        viewType
    ) {

    private val weatherWrapper: ThingHomeWeatherWrapper = itemView.findViewById(R.id.o)
    private val emptyWrapper: ThingHomeWeatherEmptyWrapper = itemView.findViewById(R.id.p)
    private val rootView: View = itemView.findViewById(R.id.G)

    /**
     * Remains null when its wrapper has no delegate with a view, and every later call on it is
     * then skipped.
     */
    private var weatherView: IThingHomeWeather? = null
    private var emptyView: IThingHomeWeatherEmpty? = null

    /**
     * Holds the "temp" entry from the last air list that had one. It is not reset when a later
     * list lacks that entry, so the earlier temperature is shown again.
     */
    private var tempBoard: DashBoardBean? = null

    /**
     * Converted once, on first use, from the theme dimension "P4", and reused on every bind.
     */
    private val marginDp: Int by lazy {
        ThingThemeUtil.dp2px(getContext(), ThingTheme.getDimen("P4"))
    }

    init {
        bindDelegates()
    }

    /**
     * A delegate is adopted only when it exposes a view. The weather view is themed only when its
     * skinSwitch equals 1, while the empty view is themed whenever it exists. A missing theme
     * service means no theme is applied.
     */
    private fun bindDelegates() {
        weatherWrapper.delegate?.view?.let {
            weatherWrapper.setDelegateView(it)
            weatherView = weatherWrapper.delegate
        }
        emptyWrapper.delegate?.view?.let {
            emptyWrapper.setDelegateView(it)
            emptyView = emptyWrapper.delegate
        }

        val service = serviceOf(AbsHomeThemeService::class)
        if (weatherView?.featureBean?.skinSwitch == 1) {
            weatherView?.view?.let { service?.applyTheme(it, "home_weather_card") }
        }

        emptyView?.view?.let { service?.applyTheme(it, "home_weather_card_empty") }
    }

    override fun bind(position: Int, data: WeatherDataBean) {
        if (data.state == WeatherState.CHANGE_NEW_TAG) {
            return
        }
        // The margin and empty-text setup runs for every state except CHANGE_NEW_TAG, before
        // visibility is chosen.
        bindEmptyTexts(data, context)
        when (data.state) {
            WeatherState.NONE -> showHidden(data)
            WeatherState.NO_LOCATION -> showNoLocation(data)
            WeatherState.WEATHER_AND_AIR -> showWeatherAndAir(data)
            else -> {}
        }
        // Runs for every handled state and any other state, so the weather data can refill the
        // city and weather fields that showNoLocation has just cleared.
        bindWeatherData(data)
    }

    private fun showNoLocation(data: WeatherDataBean) {
        updateVisibility(data, hide = false, empty = true)
        rootView.setOnClickListener { onNoLocationClick(data, this, it) }
        weatherView?.setCityInfo(null, null)
        weatherView?.setWeatherInfo(null, null)
        weatherView?.clearAllDashboardInfos()
    }

    private fun showWeatherAndAir(data: WeatherDataBean) {
        updateVisibility(data, hide = false, empty = false)
        rootView.setOnClickListener { onWeatherClick(data, this, it) }
    }

    private fun bindWeatherData(data: WeatherDataBean) {
        val hasWeather = data.weatherData?.weatherData
        if (hasWeather != null) {
            weatherView?.setWeatherInfo(hasWeather.mark, hasWeather.iconUrl)
            weatherView?.setCityInfo(data.homeGeoName, hasWeather.condition)
        }
        // Without air data, the method returns here and leaves the dashboard items and the
        // temperature from the previous bind.
        val airList = data.weatherData?.airData ?: return

        weatherView?.clearAllDashboardInfos()
        val pairs = mutableListOf<Pair<String, String>>()
        // The "temp" entry is shown as the temperature, the rest as dashboard items
        airList.find { it.fieldName == "temp" }?.let {
            tempBoard = it
        }
        // Room-prefixed names are built like this: roomName "Living", name "Humidity", value "40",
        // unit "%" gives the pair ("Living Humidity", "40%").
        for (each in airList.filter { it.fieldName != "temp" }) {
            val name = if (!TextUtils.isEmpty(each.roomName)) {
                "${each.roomName} ${each.name}"
            } else {
                each.name ?: ""
            }
            pairs.add(Pair(name, each.value + each.unit))
        }
        weatherView?.setDashboardInfos(pairs.toList())
        // If no "temp" entry has ever been seen, the temperature text is empty.
        weatherView?.setTemperature(tempBoard?.value.orEmpty() + (tempBoard?.unit ?: ""))
    }

    private fun showHidden(data: WeatherDataBean) {
        updateVisibility(data, hide = true, empty = false)
        weatherView?.clearAllDashboardInfos()
        // Removing the listener means taps on the hidden card do nothing.
        rootView.setOnClickListener(null)
    }

    private fun bindEmptyTexts(data: WeatherDataBean, context: Context) {
        applyMargins(context, itemView)
        // Config margins are applied after applyMargins, so when a configBean is present its left
        // and right values override the theme margin.
        data.configBean?.run { applyConfigMargins(this) }
        emptyView?.setWelcomeText(ServiceLocator.getApplication().getString(R.string.e))
        // The location hint stays empty unless checkIfHasMap is true.
        var homeLocationHint = ""
        if (data.checkIfHasMap) {
            homeLocationHint = context.getString(R.string.d)
        }
        emptyView?.setHomeLocationHint(homeLocationHint)
    }

    fun getContext(): Context {
        return context
    }

    private fun applyConfigMargins(configBean: WeatherUIConfigBean) {
        val mlp =
            itemView.layoutParams as ViewGroup.MarginLayoutParams? ?: return

        // Each side that the config leaves unset becomes 0.
        mlp.topMargin = configBean.top ?: 0
        mlp.bottomMargin = configBean.bottom ?: 0
        mlp.leftMargin = configBean.left ?: 0
        mlp.rightMargin = configBean.right ?: 0
    }

    private fun updateVisibility(data: WeatherDataBean, hide: Boolean, empty: Boolean) {
        // hide controls the whole card. empty makes exactly one of the weather and empty views
        // visible.
        rootView.visibility = if (hide) View.GONE else View.VISIBLE
        weatherView?.view?.visibility = if (empty) View.GONE else View.VISIBLE
        emptyView?.view?.visibility = if (empty) View.VISIBLE else View.GONE
    }

    /**
     * 根据 margin 是否一致判断是否修改 margin
     */
    private fun applyMargins(context: Context, itemView: View?) {
        if (itemView == null) {
            return
        }
        val lp = itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Only the left and right margins are checked. The layout params are reassigned only when
        // one of them differs, and top and bottom are left as they are.
        if (lp.leftMargin != marginPx || lp.rightMargin != marginPx) {
            lp.leftMargin = marginPx
            lp.rightMargin = marginPx
            itemView.layoutParams = lp
        }
    }

    private val marginPx
        get() = marginDp
    companion object {

        /**
         * Both click handlers invoke the data's clickEvent, if any, with the holder's context. The
         * data used is the one captured when the listener was set.
         */
        private fun onNoLocationClick(
            data: WeatherDataBean,
            holder: WeatherCardHolder,
            view: View,
        ) {
            data.clickEvent?.invoke(holder.context)
        }

        private fun onWeatherClick(
            data: WeatherDataBean,
            holder: WeatherCardHolder,
            view: View,
        ) {
            data.clickEvent?.invoke(holder.context)
        }
    }
}
