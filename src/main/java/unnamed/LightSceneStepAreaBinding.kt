/*
 * A hand-written binding for the creation's area step: inflate loads light_scene_step_area, and
 * the three views are found once from its root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.light.scene.plug.widget.LightStepIndicator
import com.example.smarthome.R

/** The creation's area step: the step indicator, the rooms and the next button. */
class LightSceneStepAreaBinding private constructor(val root: View) {
    /**
     * The scene type step's layout also uses the id light_create_step; each lookup is scoped to
     * its own root, so the two do not clash.
     */
    val stepIndicator: LightStepIndicator = root.findViewById(R.id.light_create_step)
    val recyclerView: RecyclerView = root.findViewById(R.id.light_create_list)
    val nextButton: Button = root.findViewById(R.id.light_create_next)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LightSceneStepAreaBinding =
            LightSceneStepAreaBinding(inflater.inflate(R.layout.light_scene_step_area, parent, attachToParent))
    }
}
