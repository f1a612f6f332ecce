package com.calverex.smart.activator.device.discover.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The discovery sheet's device row: a linear layout manager that catches the inconsistency RecyclerView throws
 * when the found list changes under a layout pass, so the row lays out again on the next pass instead of crashing.
 */
class DiscoverDeviceListCatchLayoutManager(context: Context, orientation: Int) :
    LinearLayoutManager(context, orientation, false) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
