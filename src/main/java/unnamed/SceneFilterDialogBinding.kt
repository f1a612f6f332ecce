package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.example.smarthome.R

/** The scene list's device filter dialog (layout scene_filter_dialog): its toolbar, device list and empty text on a panel at the top, the status bar's place and the area around. */
class SceneFilterDialogBinding private constructor(val root: View) {
    val statusBarView: View = root.findViewById(R.id.scene_filter_status_bar)
    val touchOutside: View = root.findViewById(R.id.touch_outside)
    val clRoot: View = root.findViewById(R.id.cl_root)
    val toolbar: ThingCommonToolbar = root.findViewById(R.id.toolbar)
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    val tvEmpty: TextView = root.findViewById(R.id.tv_empty)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): SceneFilterDialogBinding =
            SceneFilterDialogBinding(inflater.inflate(R.layout.scene_filter_dialog, parent, attach))
    }
}
