package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.smarthome.R

/** The views of a device edit row (layout item_dev_edit_cell): label, value and arrow. */
class DevEditCellBinding private constructor(val root: View) {
    val labelView: TextView = root.findViewById(R.id.dev_edit_label)
    val valueView: TextView = root.findViewById(R.id.dev_edit_value)
    val arrowView: ImageView = root.findViewById(R.id.dev_edit_arrow)

    companion object {
        @JvmStatic
        fun bind(view: View) = DevEditCellBinding(view)
    }
}
