package com.calverex.smart.homepage

import android.content.Context
import android.view.View

/** One entry of the home's hub pop-up (the "+" menu): its look, whether it is on, and its click. */
interface IHomeHubItem {
    fun getClickListener(): View.OnClickListener

    fun getContentDesc(): String

    fun getIcon(): Int

    fun getName(): String

    fun getTintColor(context: Context): Int

    fun isEnabled(): Boolean

    fun uniqueId(): String
}
