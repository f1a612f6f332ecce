package unnamed

import android.content.Context
import android.view.View
import com.calverex.smart.uispecs.component.dialog.BaseDialogManager

/** A shared dialog's content that is a view of the caller's own. */
class CustomDialogView(context: Context, view: View) : BaseDialogManager(context, 0, null) {
    init {
        rootView = view
    }
}
