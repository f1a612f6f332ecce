package com.calverex.smart.dpc.provider.extension

import android.view.View

/**
 * Fills an item view: once when it is inflated, then for each item bound to it.
 */
interface UpdateDelegate<T> {

    fun viewInflated(view: View)

    fun bindView(position: Int, view: View, data: T)
}
