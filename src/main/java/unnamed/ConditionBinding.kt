package unnamed

import android.view.View
import com.calverex.smart.widget.common.cell.ThingCommonCell

/** A condition kind's card row (ConditionCardHolder): the row and its cell. */
class ConditionBinding(val root: View, val conditionCell: ThingCommonCell)
