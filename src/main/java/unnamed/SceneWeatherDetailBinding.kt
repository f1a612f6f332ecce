package unnamed

import android.view.LayoutInflater
import android.view.View
import com.calverex.smart.widget.common.cell.ThingCommonCell
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.example.smarthome.R

/** The scene weather condition page's views (the dashboard's weather page has WeatherDetailBinding) (layout scene_weather_detail): the toolbar, the city row, the value page's place. */
class SceneWeatherDetailBinding private constructor(val root: View, val toolbar: ThingCommonToolbar, val locationItem: ThingCommonCell) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SceneWeatherDetailBinding {
            val root = inflater.inflate(R.layout.scene_weather_detail, null, false)
            return SceneWeatherDetailBinding(root, root.findViewById(R.id.weather_detail_toolbar), root.findViewById(R.id.weather_detail_location))
        }
    }
}
