/*
 * Finds the row's five child views once, when the binding is built from the inflated custom_field
 * layout, so callers use fields instead of repeated id lookups.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.calverex.smart.space.container.R
import com.calverex.smart.space.container.view.ClearEditText

/** View binding of an ability row of the space's edit list: the name field, or the summary (name, icon, value). */
class CustomFieldBinding private constructor(private val rootView: View) : ViewBinding {
    val edtView: ClearEditText = rootView.findViewById(R.id.field_edit)
    val tvSummary: View = rootView.findViewById(R.id.field_summary)
    val tvText: TextView = rootView.findViewById(R.id.field_text)
    val tvIconFont: TextView = rootView.findViewById(R.id.field_icon)
    val tvValue: TextView = rootView.findViewById(R.id.field_value)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CustomFieldBinding {
            // Inflating with attachToParent false and adding the view by hand keeps the binding
            // wrapped around the row's own root, not the parent that an attaching inflate returns;
            // a null parent leaves the row unattached.
            val view = inflater.inflate(R.layout.custom_field, parent, false)
            if (attachToParent) parent?.addView(view)
            return CustomFieldBinding(view)
        }
    }
}
