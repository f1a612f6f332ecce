/*
 * A hand-written binding: inflate loads light_scene_rhythm_custom_mode, and the three views are
 * found once, while the binding is constructed.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.light.scene.plug.widget.LightRhythmView
import com.example.smarthome.R

/** The rhythm scene's custom mode page: the curve of nodes, the node cards and the clear button. */
class LightSceneRhythmCustomModeBinding private constructor(val root: View) {
    val rhythmView: LightRhythmView = root.findViewById(R.id.light_rhythm_curve)
    val recyclerView: RecyclerView = root.findViewById(R.id.light_rhythm_nodes)
    val clearButton: Button = root.findViewById(R.id.light_rhythm_clear)

    companion object {
        // attachToParent follows LayoutInflater: when it is true and a parent is given, root is
        // the parent and the ids are searched there.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LightSceneRhythmCustomModeBinding =
            LightSceneRhythmCustomModeBinding(inflater.inflate(R.layout.light_scene_rhythm_custom_mode, parent, attachToParent))
    }
}
