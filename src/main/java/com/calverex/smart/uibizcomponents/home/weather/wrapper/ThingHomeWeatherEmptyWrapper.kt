/*
 * Hosts the weather card's no-location view through ComponentBaseRoot and hands it a
 * ThingHomeWeatherEmpty as its delegate.
 */
package com.calverex.smart.uibizcomponents.home.weather.wrapper

import android.content.Context
import android.util.AttributeSet
import com.calverex.smart.uibizcomponents.external.ComponentBaseRoot
import com.calverex.smart.uibizcomponents.home.weather.ThingHomeWeatherEmpty
import com.calverex.smart.uibizcomponents.home.weather.api.IThingHomeWeatherEmpty

/** Placeholder of the weather card's no-location view (a ThingHomeWeatherEmpty). */
class ThingHomeWeatherEmptyWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ComponentBaseRoot<IThingHomeWeatherEmpty>(context, attrs, defStyleAttr) {

    /**
     * Builds the delegate from the context only, so the layout attributes given to the wrapper are
     * not forwarded to it.
     */
    override fun createDelegate(context: Context, attrs: AttributeSet?): IThingHomeWeatherEmpty =
        ThingHomeWeatherEmpty(context)
}
