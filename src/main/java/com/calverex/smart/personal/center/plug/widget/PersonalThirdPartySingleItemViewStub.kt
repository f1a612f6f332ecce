package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The personal centre's place for the UI kit's third-party single service view (one service of the card). */
class PersonalThirdPartySingleItemViewStub @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
