package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.smarthome.R

/** The views of the device position row (layout device_edit_position_cell): title, room and edit arrow. */
class DevEditPositionCellBinding private constructor(val root: View) {
    val titleView: TextView = root.findViewById(R.id.dev_edit_position_title)
    val roomNameView: TextView = root.findViewById(R.id.dev_edit_position_room)
    val editIndicator: ImageView = root.findViewById(R.id.dev_edit_position_arrow)

    companion object {
        @JvmStatic
        fun bind(view: View) = DevEditPositionCellBinding(view)
    }
}
