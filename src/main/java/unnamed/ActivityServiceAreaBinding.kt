/*
 * Inflates the service area layout and exposes the area list and its container, plus the switch
 * result layout through SwitchLayout. Properties are set in declaration order when the binding is
 * built, so every lookup happens once, inside inflate.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.personal.change.service.area.ui.LoadingButton
import com.example.smarthome.R

/** The views of the service area list page (layout service_area_activity): the areas, and the switch's result. */
class ActivityServiceAreaBinding private constructor(val root: View) {
    val areaListLayout: View = root.findViewById(R.id.service_area_list_layout)
    val rvAreas: RecyclerView = root.findViewById(R.id.service_area_list)
    /**
     * SwitchLayout searches only under the switch result view, so its icon, text and button ids
     * need to be unique there alone.
     */
    val switchLayout = SwitchLayout(root.findViewById(R.id.service_area_switch_layout))

    class SwitchLayout(val switchResultView: View) {
        val ivSwitchState: ImageView = switchResultView.findViewById(R.id.service_area_switch_state_icon)
        val tvSwitchState: TextView = switchResultView.findViewById(R.id.service_area_switch_state_text)
        val btnSwitch: LoadingButton = switchResultView.findViewById(R.id.service_area_switch_button)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityServiceAreaBinding =
            ActivityServiceAreaBinding(inflater.inflate(R.layout.service_area_activity, null, false))
    }
}
