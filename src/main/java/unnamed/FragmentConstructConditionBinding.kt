/*
 * Wraps an inflated scene_construct_condition layout and keeps its two condition lists, so the
 * page can fill them without looking the views up again.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.smarthome.R

/** The construct guide's condition step (layout scene_construct_condition): the fixed kinds (manual) above the home's kinds. */
class FragmentConstructConditionBinding private constructor(
    val root: View,
    val rvStaticConditions: RecyclerView,
    val rvDynamicConditions: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentConstructConditionBinding {
            // With attachToParent true, the inflater adds the layout to parent and returns parent.
            // In that case root is the parent, and both lists are found beneath it.
            val root = inflater.inflate(R.layout.scene_construct_condition, parent, attachToParent)
            return FragmentConstructConditionBinding(
                root,
                root.findViewById(R.id.scene_construct_static_conditions),
                root.findViewById(R.id.scene_construct_dynamic_conditions),
            )
        }
    }
}
