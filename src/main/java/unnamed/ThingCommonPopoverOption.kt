package unnamed

import com.calverex.smart.widget.common.popover.option.icon.IThingCommonPopoverOptionIcon

/** One entry of a popover list: its icon and its text. */
class ThingCommonPopoverOption(
    var icon: IThingCommonPopoverOptionIcon?,
    val text: String,
)
