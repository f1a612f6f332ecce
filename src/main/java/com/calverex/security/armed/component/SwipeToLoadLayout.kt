package com.calverex.security.armed.component

import android.content.Context
import android.util.AttributeSet

/** The security home's pull-to-refresh layout: the shared one of uispecs under this package's name. */
class SwipeToLoadLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    com.calverex.smart.uispecs.component.SwipeToLoadLayout(context, attrs, defStyleAttr)
