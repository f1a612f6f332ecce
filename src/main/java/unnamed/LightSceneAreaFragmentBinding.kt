package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.smarthome.R

/** A division step of the light scene's place choice (layout light_scene_area_fragment): the toolbar and the divisions. */
class LightSceneAreaFragmentBinding private constructor(val root: View) {
    val recyclerView: RecyclerView = root.findViewById(R.id.light_area_list)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LightSceneAreaFragmentBinding =
            LightSceneAreaFragmentBinding(inflater.inflate(R.layout.light_scene_area_fragment, parent, attachToParent))
    }
}
