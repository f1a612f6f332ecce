/*
 * Inflates the light scene save step's layout and binds its indicator, list and button once,
 * through a constructor reached only via inflate.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.light.scene.plug.widget.LightStepIndicator
import com.example.smarthome.R

/** The light scene creation's save step (layout light_scene_step_save): the scene's header list and the save button. */
class SceneStepSaveBinding private constructor(val root: View) {
    /**
     * Lookups run when the binding is built; an id absent from light_scene_step_save fails
     * construction.
     */
    val stepView: LightStepIndicator = root.findViewById(R.id.light_save_indicator)
    val rvDevice: RecyclerView = root.findViewById(R.id.light_save_list)
    val btnNext: Button = root.findViewById(R.id.light_save_next)

    companion object {
        // With attachToParent true the inflater returns parent itself, so root is then the parent
        // and the lookups search it.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SceneStepSaveBinding =
            SceneStepSaveBinding(inflater.inflate(R.layout.light_scene_step_save, parent, attachToParent))
    }
}
