package unnamed

import android.view.LayoutInflater
import android.view.View
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.example.smarthome.R

/** The duration page's views (layout device_cal_type; its pickers are looked up by id). */
class DeviceCalTypeBinding private constructor(val root: View, val toolbar: ThingCommonToolbar) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DeviceCalTypeBinding {
            val root = inflater.inflate(R.layout.device_cal_type, null, false)
            return DeviceCalTypeBinding(root, root.findViewById(R.id.device_cal_type_toolbar))
        }
    }
}
