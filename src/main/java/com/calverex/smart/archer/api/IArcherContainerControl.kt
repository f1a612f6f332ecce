package com.calverex.smart.archer.api

import com.calverex.smart.archer.api.cell.IArcherCell

/** How a cell tells its list that it changed: the list asks its show() again and rebinds it. */
interface IArcherContainerControl {
    fun onCellUpdated(cell: IArcherCell)

    fun refresh(cell: IArcherCell) = onCellUpdated(cell)

    /** A cell made and ready: the list asks its show() and binds it. */
    fun register(cell: IArcherCell) = onCellUpdated(cell)

    fun refreshCell(cell: IArcherCell) = onCellUpdated(cell)

    fun notifyCellChanged(cell: IArcherCell) = onCellUpdated(cell)

    fun attrSetAlpha(cell: IArcherCell) = onCellUpdated(cell)
}
