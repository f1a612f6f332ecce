/*
 * Inflates the city choice layout and holds its root, toolbar and city list, so callers reach them
 * without repeated lookups; inflate is the only way to build one.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.example.smarthome.R

/** The scene editor's city choice page's views (layout scene_choose_city). */
class ChooseCityBinding private constructor(
    val root: View,
    val toolbar: ThingCommonToolbar,
    val list: ListView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChooseCityBinding {
            // The root is inflated with no parent and left detached; the caller attaches it
            // itself.
            val root = inflater.inflate(R.layout.scene_choose_city, null, false)
            return ChooseCityBinding(root, root.findViewById(R.id.scene_choose_city_toolbar), root.findViewById(R.id.scene_choose_city_list))
        }
    }
}
