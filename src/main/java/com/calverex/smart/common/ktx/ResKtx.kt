package com.calverex.smart.common.ktx

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import unnamed.ServiceLocator

/** The app's resources, read without a screen at hand. */
fun getResString(@StringRes res: Int): String = ServiceLocator.getApplication().getString(res)

fun getResString(@StringRes res: Int, vararg args: Any): String = ServiceLocator.getApplication().getString(res, *args)

fun getResBool(@BoolRes res: Int): Boolean = ServiceLocator.getApplication().resources.getBoolean(res)

fun getResDimen(@DimenRes res: Int): Float = ServiceLocator.getApplication().resources.getDimension(res)

fun getResColor(@ColorRes res: Int): Int = ContextCompat.getColor(ServiceLocator.getApplication(), res)

/** The activity a context is or wraps, or null. */
fun resolveActivity(context: Context?): Activity? {
    var current = context
    while (current != null) {
        if (current is Activity) return current
        current = (current as? ContextWrapper)?.baseContext
    }
    return null
}

/** The activity a context is or wraps when it is a [T], or null. */
@JvmName("resolveActivityAs")
inline fun <reified T : Activity> resolveActivity(context: Context?): T? = resolveActivity(context) as? T

@JvmName("resolveActivityOf")
fun Context?.resolveActivity(): Activity? = resolveActivity(this)

@JvmName("getResStringOf")
fun Int.getResString(): String = getResString(this)
