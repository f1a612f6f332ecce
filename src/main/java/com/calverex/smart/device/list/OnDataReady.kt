package com.calverex.smart.device.list

import androidx.recyclerview.widget.RecyclerView

/** A device list page that hands out its room adapter and reloads its data. */
interface OnDataReady {
    fun bindData(adapter: RecyclerView.Adapter<*>)

    fun getAdapter(): RecyclerView.Adapter<*>

    fun reloadProvider(isInit: Boolean)
}
