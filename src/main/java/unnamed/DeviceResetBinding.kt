/*
 * View binding for R.layout.guide_reset. inflate inflates the layout, and the private constructor
 * looks up each view by id once, so every field is set before the binding is returned.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.calverex.smart.widget.ThingImageView
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.example.smarthome.R

/** The device guide's reset page: toolbar, the way of pairing and its switch, the way's page or the empty view. */
class DeviceResetBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * These properties have non-null types, so construction fails if the root has no view with the
     * id.
     */
    val toolbar: ThingCommonToolbar = rootView.findViewById(R.id.guide_reset_toolbar)
    val tvLabel: TextView = rootView.findViewById(R.id.guide_reset_label)
    val ivChange: ThingImageView = rootView.findViewById(R.id.guide_reset_change)
    val fragmentContainer: FrameLayout = rootView.findViewById(R.id.guide_reset_container)
    val emptyView: TextView = rootView.findViewById(R.id.guide_reset_empty)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * When attachToParent is true and parent is non-null, LayoutInflater returns the parent.
         * The views are then looked up from the parent, and getRoot returns it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DeviceResetBinding =
            DeviceResetBinding(inflater.inflate(R.layout.guide_reset, parent, attachToParent))
    }
}
