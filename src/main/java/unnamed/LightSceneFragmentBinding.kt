/*
 * A hand-written binding for the rhythm step of light scene creation. inflate loads
 * light_scene_rhythm_step, and every property finds its view once from that root, while the
 * binding is constructed. The hosting code reads the views from here.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.calverex.smart.light.scene.plug.widget.LightStepIndicator
import com.example.smarthome.R
import com.google.android.material.tabs.TabLayout

/** The light scene creation's rhythm step (layout light_scene_rhythm_step). */
class LightSceneFragmentBinding private constructor(val root: View) {
    /**
     * Every lookup runs in the constructor and is assigned to a non-null property, so a layout
     * lacking one of these ids fails when the binding is built, not when the view is first used.
     */
    val stepIndicator: LightStepIndicator = root.findViewById(R.id.light_rhythm_step_indicator)
    val editorLayout: View = root.findViewById(R.id.light_rhythm_editor)
    val iconBackground: ImageView = root.findViewById(R.id.light_rhythm_icon_bg)
    val iconView: ImageView = root.findViewById(R.id.light_rhythm_icon)
    val nameEditText: EditText = root.findViewById(R.id.light_rhythm_name)
    val backgroundView: View = root.findViewById(R.id.light_rhythm_background)
    val paletteView: View = root.findViewById(R.id.light_rhythm_palette)
    val tabLayout: TabLayout = root.findViewById(R.id.light_rhythm_tabs)
    val viewPager: ViewPager2 = root.findViewById(R.id.light_rhythm_pages)
    val actionView: View = root.findViewById(R.id.light_rhythm_action)
    val actionNameText: TextView = root.findViewById(R.id.light_rhythm_action_name)
    val previousButton: View = root.findViewById(R.id.light_rhythm_previous)
    val deleteButton: View = root.findViewById(R.id.light_rhythm_delete)
    /**
     * bottomButton is typed as Button rather than View, so its label can be set without a cast.
     */
    val bottomButton: Button = root.findViewById(R.id.light_rhythm_bottom)
    val nextButton: View = root.findViewById(R.id.light_rhythm_next)

    companion object {
        // @JvmStatic lets Java callers write LightSceneFragmentBinding.inflate without going
        // through Companion.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LightSceneFragmentBinding =
            LightSceneFragmentBinding(inflater.inflate(R.layout.light_scene_rhythm_step, parent, attachToParent))
    }
}
