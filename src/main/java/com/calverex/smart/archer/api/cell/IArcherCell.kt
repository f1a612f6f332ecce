package com.calverex.smart.archer.api.cell

/** One row of an archer list. */
interface IArcherCell : IArcherCellLifecycle {
    /** Whether the row shows: false hides it; true or null shows it. Asked again on each update. */
    suspend fun show(): Boolean?
}
