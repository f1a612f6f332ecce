/*
 * inflate is the only way to build it: it inflates the layout with the caller's parent and attach
 * flag, and gives the list a vertical LinearLayoutManager before returning.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.smarthome.R

/** The light scene's "add action" menu (layout light_action_dialog): its content panel and the list of entries. */
class LightActionDialogBinding private constructor(val root: View, val clContent: View, val rvAction: RecyclerView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): LightActionDialogBinding {
            val root = inflater.inflate(R.layout.light_action_dialog, parent, attach)
            // A RecyclerView shows no items without a layout manager, so one is set here, vertical
            // by default, before any adapter is attached.
            return LightActionDialogBinding(
                root,
                root.findViewById(R.id.light_action_dialog_content),
                root.findViewById<RecyclerView>(R.id.light_action_dialog_list).apply { layoutManager = LinearLayoutManager(root.context) },
            )
        }
    }
}
