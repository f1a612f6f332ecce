package unnamed

import android.content.Context
import com.calverex.smart.uispecs.component.dialog.BaseDialogManager
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener

/** A scene dialog's content that sizes itself: FamilyDialogHelper caps other contents at two thirds of the screen's height. */
open class SceneContentBase(context: Context?, layoutId: Int, listener: BooleanConfirmAndCancelListener?) :
    BaseDialogManager(context, layoutId, listener)
