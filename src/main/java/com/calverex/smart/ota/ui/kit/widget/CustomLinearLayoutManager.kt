package com.calverex.smart.ota.ui.kit.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L

/**
 * A vertical list that survives a layout pass run while its rows change under it (the list is
 * rebound and resubmitted from several threads): the pass is dropped, the next one lays the rows out.
 */
class CustomLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            L.w("CustomLinearLayoutManager", "rows changed during layout: ${e.message}")
        }
    }
}
