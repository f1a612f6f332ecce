package com.calverex.smart.common.ktx

import android.content.res.Resources

/** This many dp in pixels, at the screen's density. */
fun Number.dp(): Float = toFloat() * Resources.getSystem().displayMetrics.density

/** This many dp in whole pixels. */
fun dp(value: Number): Int = value.dp().toInt()
