package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.smarthome.R

/** A division's row (layout light_scene_area_item): its name and, for a region, the mark of divisions below it. */
class LightSceneAreaItemBinding private constructor(val root: View) {
    val areaName: TextView = root.findViewById(R.id.light_area_name)
    val childIndicator: View = root.findViewById(R.id.light_area_child)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LightSceneAreaItemBinding =
            LightSceneAreaItemBinding(inflater.inflate(R.layout.light_scene_area_item, parent, attachToParent))
    }
}
