/*
 * Turns config groups into a RecyclerView of cells: each cellType is looked up in the registry
 * file, made, given a shared control and then asked whether to show. The ordered cells list is
 * fixed at construction; the visible set and the shown list change as cells report updates through
 * the control, and the adapter reads only the shown list. The updates run in a main-thread
 * coroutine scope, which is cancelled on destroy when the page's lifecycle reaches this manager.
 */
package com.calverex.smart.archer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.IArcherContainerControl
import com.calverex.smart.archer.api.bean.ArcherConfigGroupData
import com.calverex.smart.archer.api.cell.IArcherCell
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Shows the cells of a config's groups (each group's header, then its items) as the rows of a
 * RecyclerView. Each cell is made from its cellType (the registry's `cell` rows), given the list's
 * control, created, and shown while its show() is not false; an update from a cell asks show()
 * again and rebinds the cell's row. The page's lifecycle (when the context is a LifecycleOwner)
 * and its results reach every cell.
 */
class ArcherListManager private constructor(
    private val context: Context,
    private val recyclerView: RecyclerView,
    groups: List<ArcherConfigGroupData>
) : DefaultLifecycleObserver {

    /**
     * Every cell that was made, in config order; e.g. groups A (header h, items x, y) and B (no
     * header, item z) give [h, x, y, z]. Null cell types and types that createCell can't make are
     * dropped.
     */
    private val cells: List<IArcherCell>
    private val visible = HashSet<IArcherCell>()
    private val shown = ArrayList<IArcherCell>()
    private val adapter = CellAdapter()
    /**
     * SupervisorJob keeps one failing update from cancelling the others; Main.immediate runs an
     * update at once when it is asked for on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val control = object : IArcherContainerControl {
        override fun onCellUpdated(cell: IArcherCell) {
            updateCell(cell)
        }
    }

    init {
        cells = groups.flatMap { group ->
            listOfNotNull(group.header?.cellType) + group.items.mapNotNull { it.cellType }
        }.mapNotNull { createCell(it) }
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(context)
        }
        recyclerView.adapter = adapter
        // The control is set before onCreate so a cell can report an update from onCreate; only
        // AbsBaseArcherCell subclasses get it.
        cells.forEach { (it as? AbsBaseArcherCell)?.containerControl = control }
        cells.forEach { it.onCreate(context) }
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
        cells.forEach { updateCell(it) }
    }

    /** The cells shown now, in list order. */
    fun getShownCells(): List<IArcherCell> = ArrayList(shown)

    private fun updateCell(cell: IArcherCell) {
        if (cell !in cells) return
        scope.launch {
            // A null answer counts as shown. When visibility changes, shown is rebuilt in cells
            // order and the whole list is refreshed; e.g. with [h, x, y] shown and x hiding, shown
            // becomes [h, y]. A cell that stays shown rebinds only its own row, and one that stays
            // hidden changes nothing.
            val show = cell.show() != false
            val wasShown = cell in visible
            if (show) visible.add(cell) else visible.remove(cell)
            if (show != wasShown) {
                shown.clear()
                cells.filterTo(shown) { it in visible }
                adapter.notifyDataSetChanged()
            } else if (show) {
                adapter.notifyItemChanged(shown.indexOf(cell))
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        cells.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // At run time the array is already a String array, so the cast only changes the declared
        // variance to suit the cell interface.
        @Suppress("UNCHECKED_CAST")
        val names = permissions as Array<String>
        cells.forEach { it.onRequestPermissionsResult(requestCode, names, grantResults) }
    }

    fun onSaveInstanceState(outState: Bundle) {
        cells.forEach { it.onSaveInstanceState(outState) }
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        cells.forEach { it.onRestoreInstanceState(savedInstanceState) }
    }

    override fun onResume(owner: LifecycleOwner) {
        cells.forEach { it.onResume() }
    }

    override fun onPause(owner: LifecycleOwner) {
        cells.forEach { it.onPause() }
    }

    override fun onStop(owner: LifecycleOwner) {
        cells.forEach { it.onStop() }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Cancelling the scope first means that update coroutines launched from here on are
        // cancelled and no longer touch the adapter.
        scope.cancel()
        cells.forEach { it.onDestroy() }
    }

    /** Each cell makes its own row, so a row's view type is its cell's index in [cells]. */
    private inner class CellAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = shown.size

        /**
         * With one view type per cell, onCreateViewHolder knows which cell builds the row, and a
         * row's view is never reused for another cell.
         */
        override fun getItemViewType(position: Int): Int = cells.indexOf(shown[position])

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // A cell that makes no view gets an empty View, so its row still exists.
            val view = cells[viewType].onCreateView(parent) ?: View(parent.context)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            shown[position].onBindView(holder.itemView)
        }
    }

    class Builder {
        private var context: Context? = null
        private var recyclerView: RecyclerView? = null
        private var groups: List<ArcherConfigGroupData> = emptyList()

        fun setContext(context: Context) = apply { this.context = context }

        fun setRecyclerView(recyclerView: RecyclerView) = apply { this.recyclerView = recyclerView }

        fun setGroupData(groups: List<ArcherConfigGroupData>) = apply { this.groups = groups }

        /**
         * A missing context or RecyclerView fails here with IllegalStateException; with no groups
         * set, the list is empty.
         */
        fun build(): ArcherListManager = ArcherListManager(
            context ?: throw IllegalStateException("no context"),
            recyclerView ?: throw IllegalStateException("no RecyclerView"),
            groups
        )
    }

    companion object {
        private const val TAG = "ArcherListManager"
        private var cellClasses: Map<String, String>? = null

        /** A new cell of the given cellType, or null when none is registered or it can't be made. */
        @JvmStatic
        fun createCell(cellType: String): IArcherCell? {
            val className = cellClasses()[cellType] ?: run {
                Log.w(TAG, "no cell registered as $cellType")
                return null
            }
            return try {
                // This needs an accessible no-argument constructor; an access error, a missing
                // class or a class that is not an IArcherCell is logged and gives null.
                Class.forName(className).getDeclaredConstructor().newInstance() as IArcherCell
            } catch (e: Exception) {
                Log.e(TAG, "can't make cell $cellType ($className)", e)
                null
            }
        }

        @Synchronized
        private fun cellClasses(): Map<String, String> {
            cellClasses?.let { return it }
            val map = HashMap<String, String>()
            // With no application yet, the empty map is not cached, so a later call tries again;
            // after a read failure, whatever was read is cached.
            val app = unnamed.ServiceLocator.getApplication() ?: return map
            try {
                // Rows are tab-separated, and only rows with cell as the first field and at least
                // three fields count; e.g. cell, switch, a.b.SwitchCell maps switch to
                // a.b.SwitchCell, and a later row for the same type replaces an earlier one.
                BufferedReader(InputStreamReader(app.assets.open("registry.tsv"), Charsets.UTF_8)).use { reader ->
                    reader.lineSequence()
                        .map { it.split('\t') }
                        .filter { it.size >= 3 && it[0] == "cell" }
                        .forEach { map[it[1]] = it[2] }
                }
            } catch (e: Exception) {
                Log.e(TAG, "no registry", e)
            }
            cellClasses = map
            return map
        }
    }
}
