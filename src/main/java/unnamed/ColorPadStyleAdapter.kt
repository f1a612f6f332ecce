package unnamed

import com.calverex.stencil.base.activity.PadStyleAdapter

/** The tablet style of a page drawn on one background colour (a colour resource, 0 for the theme's own). */
class ColorPadStyleAdapter @JvmOverloads constructor(val backgroundColorRes: Int = 0) : PadStyleAdapter()
