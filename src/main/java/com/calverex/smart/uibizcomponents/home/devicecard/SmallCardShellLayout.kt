package com.calverex.smart.uibizcomponents.home.devicecard

import android.content.Context
import android.widget.FrameLayout

/** The frame of a small device card, holding the card's own layout. */
open class SmallCardShellLayout(context: Context) : FrameLayout(context)
