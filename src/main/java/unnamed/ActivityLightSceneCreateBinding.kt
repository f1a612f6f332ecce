package unnamed

import android.view.LayoutInflater
import android.view.View
import com.calverex.smart.light.scene.plug.widget.LightTrialLayout
import com.example.smarthome.R

/** The light scene creation page's views: the steps' nav host and the trial layout over it. */
class ActivityLightSceneCreateBinding private constructor(val root: View) {
    val trialLayout: LightTrialLayout = root.findViewById(R.id.light_create_trial)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLightSceneCreateBinding =
            ActivityLightSceneCreateBinding(inflater.inflate(R.layout.light_scene_create_activity, null, false))
    }
}
