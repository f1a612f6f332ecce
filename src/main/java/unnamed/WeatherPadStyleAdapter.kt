package unnamed

import com.calverex.stencil.base.activity.PadStyleAdapter

/** The weather detail page's tablet layout. */
class WeatherPadStyleAdapter : PadStyleAdapter()
