/*
 * Inflates the light scene step layout and resolves each of its views once, at construction, into
 * read-only fields, so callers reach them without further lookups. Instances come only from
 * inflate, which hands the inflated root to the private constructor. Nothing here sets listeners
 * or state, so wiring the step's lights, panels and buttons falls to the code holding the binding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.light.scene.plug.widget.LightEditModePanel
import com.calverex.smart.light.scene.plug.widget.LightFuncSelectPanel
import com.calverex.smart.light.scene.plug.widget.LightHighPowerView
import com.calverex.smart.light.scene.plug.widget.LightMusicFloatView
import com.calverex.smart.light.scene.plug.widget.LightRangePanel
import com.calverex.smart.light.scene.plug.widget.LightSceneSupportView
import com.calverex.smart.light.scene.plug.widget.LightSlidePanel
import com.calverex.smart.light.scene.plug.widget.LightStepIndicator
import com.example.smarthome.R

/**
 * The custom light scene step (layout light_scene_step_normal): its lights, tips, function bar, panels (slider, range,
 * library; panelView holds them) and buttons.
 */
class SceneStepBinding private constructor(val root: View) {
    /**
     * Each lookup runs against root, so an id missing from light_scene_step_normal makes
     * construction fail on the non-null property.
     */
    val llContent: LinearLayout = root.findViewById(R.id.light_step_content)
    val stepView: LightStepIndicator = root.findViewById(R.id.light_step_indicator)
    val sceneView: LightSceneSupportView = root.findViewById(R.id.light_step_edit_tip)
    val highPowerView: LightHighPowerView = root.findViewById(R.id.light_step_high_power)
    val tvSelectAll: TextView = root.findViewById(R.id.light_step_select_all)
    val rvDevices: RecyclerView = root.findViewById(R.id.light_step_devices)
    val panelDivider: View = root.findViewById(R.id.light_step_panel_divider)
    val editModePanel: LightEditModePanel = root.findViewById(R.id.light_step_edit_panel)
    val btnBack: Button = root.findViewById(R.id.light_step_back)
    val btnEditConfirm: Button = root.findViewById(R.id.light_step_edit_confirm)
    val btnNext: Button = root.findViewById(R.id.light_step_next)
    /**
     * findViewById searches all descendants of root, so the three panels below resolve whether or
     * not they sit inside panelView.
     */
    val panelView: View = root.findViewById(R.id.light_step_panels)
    val slidePanel: LightSlidePanel = root.findViewById(R.id.light_step_slide_panel)
    val rangePanel: LightRangePanel = root.findViewById(R.id.light_step_range_panel)
    val funcSelectPanel: LightFuncSelectPanel = root.findViewById(R.id.light_step_func_panel)
    val executeView: LightMusicFloatView = root.findViewById(R.id.light_step_music)

    companion object {
        // With a parent and attachToParent false, the root takes layout params from the parent but
        // is not added to it.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SceneStepBinding =
            SceneStepBinding(inflater.inflate(R.layout.light_scene_step_normal, parent, attachToParent))
    }
}
