/*
 * Wraps a cell and forwards its view creation, binding and lifecycle calls to it unchanged. Update
 * reports are rerouted so the container hears about the wrapper rather than the inner cell. An
 * AbsBaseArcherCell inner cell has its containerControl replaced before it is created, so its own
 * updates report the wrapper. Any other cell cannot report through the wrapper, so the wrapper
 * reports one update itself once creation finishes.
 */
package com.calverex.smart.personal.archer.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.IArcherContainerControl
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.archer.api.cell.IArcherCell

/**
 * 以组合的方式封装 [com.calverex.smart.archer.api.cell.IArcherCell]，
 * 将生命周期与交互转发给被封装的 cell。
 */
class DelegateCell(val cell: IArcherCell) : AbsBaseArcherCell() {

    override suspend fun show(): Boolean? = cell.show()

    override fun onCreateView(parent: ViewGroup): View? = cell.onCreateView(parent)

    override fun onBindView(view: View): IThingBaseData? = cell.onBindView(view)

    override fun onCreate(context: Context?) {
        (cell as? AbsBaseArcherCell)?.let {
            // This is set before cell.onCreate runs, so an update the cell reports during its own
            // creation is already redirected.
            it.containerControl = object : IArcherContainerControl {
                override fun onCellUpdated(cell: IArcherCell) {
                    // Reports this wrapper, not the inner cell, to the wrapper's own container
                    // control.
                    this@DelegateCell.containerControl.onCellUpdated(this@DelegateCell)
                }
            }
        }
        cell.onCreate(context)

        // Non-AbsBaseArcherCell cells have no redirected control. Without this call the container
        // would never hear that such a cell is ready.
        if (cell !is AbsBaseArcherCell) {
            containerControl.onCellUpdated(this)
        }
    }

    override fun onDestroy() {
        cell.onDestroy()
    }

    override fun onResume() = cell.onResume()

    override fun onPause() = cell.onPause()

    override fun onStop() = cell.onStop()

    override fun onSaveInstanceState(outState: Bundle) {
        cell.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        cell.onRestoreInstanceState(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        cell.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        cell.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

}
