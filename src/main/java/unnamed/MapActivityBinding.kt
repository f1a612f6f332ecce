package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.smarthome.R

/** The light scene's map page, laid over the map (layout light_scene_map_activity): the located city and the relocate button. */
class MapActivityBinding private constructor(val root: View) {
    val tvCityInfo: TextView = root.findViewById(R.id.light_map_city_info)
    val relocateView: View = root.findViewById(R.id.light_map_relocate)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MapActivityBinding {
            val view = inflater.inflate(R.layout.light_scene_map_activity, parent, false)
            if (attachToParent) parent?.addView(view)
            return MapActivityBinding(view)
        }
    }
}
