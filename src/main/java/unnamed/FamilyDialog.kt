package unnamed

import android.app.Dialog
import android.content.Context
import com.calverex.smart.uispecs.component.dialog.BaseDialogManager

/** The dialog FamilyDialogHelper builds: it keeps the content it shows and whether it sits in the middle of the screen (else at the bottom). */
class FamilyDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    var contentManager: BaseDialogManager? = null
        private set

    var isCentered: Boolean = true
        private set

    fun attachContentManager(manager: BaseDialogManager) {
        contentManager = manager
    }

    fun setCentered(centered: Boolean) {
        isCentered = centered
    }
}
