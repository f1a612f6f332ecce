package unnamed

import android.view.View
import com.calverex.smart.push.keep_alive.R

/** View states of the keep-alive check rows. */
object ViewStateUtils {
    /** A toggle shows its state as selected. */
    fun setToggleState(view: View, checked: Boolean) {
        view.isSelected = checked
    }

    /** An activated check shows its mark on the activated background; else it is hidden. */
    fun setActivatedState(view: View, activated: Boolean) {
        view.isActivated = activated
        view.visibility = if (activated) View.VISIBLE else View.GONE
        view.setBackgroundResource(
            if (activated) R.drawable.keep_alive_item_toggle_activated_bg
            else R.drawable.keep_alive_item_toggle_unactivate_bg
        )
    }
}
