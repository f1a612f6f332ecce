/*
 * Inflates the support_button layout, whose root must be a Button, and attaches it to the parent
 * only on request.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import com.example.smarthome.R

/** The customer service button's view (layout support_button). */
class SupportButtonBinding private constructor(val button: Button) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean): SupportButtonBinding {
            // Inflated with attach false so the parent's layout params apply; a root that is not a
            // Button throws ClassCastException.
            val view = inflater.inflate(R.layout.support_button, parent, false) as Button
            if (attach) parent.addView(view)
            return SupportButtonBinding(view)
        }
    }
}
