package com.calverex.smart.personal.archer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.archer.ArcherListManager
import com.calverex.smart.archer.api.bean.ArcherConfigGroupData
import com.calverex.smart.archer.api.extension.CustomCell
import com.calverex.smart.archer.api.extension.ICellShow

/**
 * A personal page's list of cells: the config's groups shown in the RecyclerView it is bound to
 * (through ArcherListManager); the page's results and saved state reach the cells. The custom
 * cells and cell shows a page's config service gives are kept with it.
 */
class ArcherContainer(
    private val context: Context,
    private val owner: LifecycleOwner,
    private val groups: List<ArcherConfigGroupData>,
    val customCells: List<CustomCell> = emptyList(),
    val cellShows: List<ICellShow> = emptyList()
) {
    private var manager: ArcherListManager? = null

    fun bindRecyclerView(recyclerView: RecyclerView) {
        manager = ArcherListManager.Builder()
            .setContext(context)
            .setRecyclerView(recyclerView)
            .setGroupData(groups)
            .build()
    }

    fun attach(recyclerView: RecyclerView) = bindRecyclerView(recyclerView)

    fun attachRecyclerView(recyclerView: RecyclerView) = bindRecyclerView(recyclerView)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        manager?.onActivityResult(requestCode, resultCode, data)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        manager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun onSaveInstanceState(outState: Bundle) {
        manager?.onSaveInstanceState(outState)
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        manager?.onRestoreInstanceState(savedInstanceState)
    }
}
