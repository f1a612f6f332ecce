package unnamed

import android.view.LayoutInflater
import android.view.View
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.example.smarthome.R

/** The device condition page's views (layout scene_condition_detail): its toolbar; the data point's page goes in fragment_container. */
class ActivityConditionDetailBinding private constructor(val root: View, val toolbar: ThingCommonToolbar) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityConditionDetailBinding {
            val root = inflater.inflate(R.layout.scene_condition_detail, null, false)
            return ActivityConditionDetailBinding(root, root.findViewById(R.id.scene_condition_detail_toolbar))
        }
    }
}
