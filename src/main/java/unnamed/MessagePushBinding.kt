/*
 * Inflates the notification action page's layout and keeps its root, title bar and list. The list
 * already has a vertical layout manager, so the page only needs to set an adapter.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.example.smarthome.R

/** The notification action page's views (layout scene_message_push): its title bar and the ways' list. */
class MessagePushBinding private constructor(
    val root: View,
    val toolbar: ThingCommonToolbar,
    val recyclerView: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MessagePushBinding {
            // No parent is passed, so the root's layout params are left to whatever container
            // later takes the view.
            val root = inflater.inflate(R.layout.scene_message_push, null, false)
            val list = root.findViewById<RecyclerView>(R.id.scene_message_push_list)
            list.layoutManager = LinearLayoutManager(root.context)
            return MessagePushBinding(root, root.findViewById(R.id.scene_message_push_toolbar), list)
        }
    }
}
