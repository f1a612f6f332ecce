/*
 * Lays out the home's weather card as a vertical stack: a row with the temperature and a square
 * icon, then the place line, then a column of reading lines. Each setter changes only its own
 * view, so they can be called in any order. The icon stays hidden until a non-empty URL arrives.
 */
package com.calverex.smart.uibizcomponents.home.weather

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calverex.smart.uibizcomponents.home.weather.api.IThingHomeWeather
import com.calverex.smart.uibizcomponents.home.weather.bean.HomeWeatherFeatureBean
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The home's weather: the temperature in large type with the weather's icon (its mark is the icon's
 * description), the place and condition below, then one line per reading ("Humidity 45%").
 */
class ThingHomeWeather(context: Context) : LinearLayout(context), IThingHomeWeather {
    private val temperatureView = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f) }
    private val iconView = SimpleDraweeView(context).apply { visibility = View.GONE }
    private val cityView = TextView(context)
    private val dashboardView = LinearLayout(context).apply { orientation = VERTICAL }

    override val view: View get() = this
    override val featureBean = HomeWeatherFeatureBean()

    init {
        orientation = VERTICAL
        // A 40dp square in pixels: density 2.0 gives 80px, and toInt truncates, so density 1.33
        // gives 53px.
        val size = (40 * resources.displayMetrics.density).toInt()
        addView(LinearLayout(context).apply {
            orientation = HORIZONTAL
            addView(temperatureView)
            addView(iconView, LayoutParams(size, size))
        })
        addView(cityView)
        addView(dashboardView)
    }

    override fun setCityInfo(city: String?, condition: String?) {
        // Nulls and empty parts are dropped before joining, so (null, "Sunny") shows "Sunny" and
        // two empties clear the line.
        cityView.text = listOfNotNull(city, condition).filter { it.isNotEmpty() }.joinToString(" · ")
    }

    override fun setWeatherInfo(mark: String?, iconUrl: String?) {
        iconView.contentDescription = mark
        // A null or empty URL hides the icon so no old image stays on screen, while the
        // description is set either way.
        if (TextUtils.isEmpty(iconUrl)) {
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE
            iconView.setImageURI(Uri.parse(iconUrl))
        }
    }

    override fun setTemperature(temperature: String) {
        temperatureView.text = temperature
    }

    override fun setDashboardInfos(infos: List<Pair<String, String>>) {
        // Old lines are cleared first, so repeated calls replace the readings rather than append
        // to them.
        dashboardView.removeAllViews()
        infos.forEach { (name, value) -> dashboardView.addView(TextView(context).apply { text = "$name $value" }) }
    }

    override fun clearAllDashboardInfos() {
        dashboardView.removeAllViews()
    }
}
