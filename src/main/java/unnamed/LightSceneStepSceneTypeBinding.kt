/*
 * A hand-written binding for the creation's scene type step: inflate loads light_scene_step_type,
 * and each view is found once from that root when the binding is built.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.light.scene.plug.widget.LightStepIndicator
import com.example.smarthome.R

/** The creation's scene type step: the step indicator, the types, the AI and mini app entries and the next button. */
class LightSceneStepSceneTypeBinding private constructor(val root: View) {
    val stepIndicator: LightStepIndicator = root.findViewById(R.id.light_create_step)
    val typeRecyclerView: RecyclerView = root.findViewById(R.id.light_type_list)
    /**
     * The AI and mini app entries are typed as plain Views, so click and visibility handling is up
     * to the code that uses this binding.
     */
    val aiCreateEntry: View = root.findViewById(R.id.light_type_ai)
    val miniAppEntry: View = root.findViewById(R.id.light_type_mini_app)
    val nextButton: Button = root.findViewById(R.id.light_type_next)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LightSceneStepSceneTypeBinding =
            LightSceneStepSceneTypeBinding(inflater.inflate(R.layout.light_scene_step_type, parent, attachToParent))
    }
}
