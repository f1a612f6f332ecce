/*
 * Hosts the home's weather component through ComponentBaseRoot and hands it a ThingHomeWeather as
 * its IThingHomeWeather delegate.
 */
package com.calverex.smart.uibizcomponents.home.weather.wrapper

import android.content.Context
import android.util.AttributeSet
import com.calverex.smart.uibizcomponents.external.ComponentBaseRoot
import com.calverex.smart.uibizcomponents.home.weather.ThingHomeWeather
import com.calverex.smart.uibizcomponents.home.weather.api.IThingHomeWeather

/** Placeholder of the home's weather component (a ThingHomeWeather). */
class ThingHomeWeatherWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ComponentBaseRoot<IThingHomeWeather>(context, attrs, defStyleAttr) {

    /**
     * Only the context is used, so the wrapper's XML attributes do not reach the weather view.
     */
    override fun createDelegate(context: Context, attrs: AttributeSet?): IThingHomeWeather = ThingHomeWeather(context)
}
