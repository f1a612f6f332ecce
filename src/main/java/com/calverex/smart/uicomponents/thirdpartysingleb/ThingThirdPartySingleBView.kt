package com.calverex.smart.uicomponents.thirdpartysingleb

import android.content.Context
import com.calverex.smart.uicomponents.thirdpartymultib.ThingThirdPartyMultiBView

/** The UI kit's one-service row of the third-party card: the grid's cell laid out in a row. */
class ThingThirdPartySingleBView(context: Context) : ThingThirdPartyMultiBView(context, true)
