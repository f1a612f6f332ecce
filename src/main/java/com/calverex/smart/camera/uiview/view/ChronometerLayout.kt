package com.calverex.smart.camera.uiview.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The recording time shown over a camera's picture while it records. */
class ChronometerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
