package com.calverex.smart.archer.api

import com.calverex.smart.archer.api.cell.IArcherCell

/**
 * A cell that reports its changes through the list's control, which the list sets before the
 * cell's onCreate. It shows unless it says otherwise.
 */
abstract class AbsBaseArcherCell : IArcherCell {
    private var control: IArcherContainerControl? = null

    var containerControl: IArcherContainerControl
        @JvmName("containerControl") get() = control ?: throw IllegalStateException("cell not in a list")
        set(value) {
            control = value
        }

    fun getContainerControl(): IArcherContainerControl = containerControl

    override suspend fun show(): Boolean? = true

    /** A cell with no row of its own makes none. */
    override fun onCreateView(parent: android.view.ViewGroup): android.view.View? = null
}
