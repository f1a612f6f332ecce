package unnamed

import android.view.LayoutInflater
import android.view.View
import com.example.smarthome.R

/** The light scene's place choice page (layout light_scene_choose_city): the host of its division steps. */
class LightSceneChooseCityBinding private constructor(val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LightSceneChooseCityBinding =
            LightSceneChooseCityBinding(inflater.inflate(R.layout.light_scene_choose_city, null, false))
    }
}
