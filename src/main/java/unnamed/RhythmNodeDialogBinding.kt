/*
 * Inflates the node dialog's layout and looks up its four views once, when it is built. inflate
 * passes parent and attachToParent straight to LayoutInflater. With attachToParent true,
 * LayoutInflater returns the parent itself, so root is then the parent and the lookups search
 * within it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calverex.smart.uispecs.component.progress.ColorSeekBar
import com.example.smarthome.R
import com.facebook.drawee.view.SimpleDraweeView

/** A rhythm node's dialog: its icon and type, and its brightness and colour temperature bars. */
class RhythmNodeDialogBinding private constructor(val root: View) {
    /**
     * Each lookup result is assigned to a non-null property, so a missing id fails with a
     * NullPointerException while the binding is being built.
     */
    val iconView: SimpleDraweeView = root.findViewById(R.id.light_rhythm_node_icon)
    val nodeTypeText: TextView = root.findViewById(R.id.light_rhythm_node_type)
    val brightnessBar: ColorSeekBar = root.findViewById(R.id.light_rhythm_node_brightness)
    val temperatureBar: ColorSeekBar = root.findViewById(R.id.light_rhythm_node_temperature)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RhythmNodeDialogBinding =
            RhythmNodeDialogBinding(inflater.inflate(R.layout.light_scene_rhythm_node_dialog, parent, attachToParent))
    }
}
