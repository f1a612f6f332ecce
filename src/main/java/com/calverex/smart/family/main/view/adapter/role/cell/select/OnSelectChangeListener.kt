/*
 * Callback interface that receives a DiffItem whenever a selection changes.
 */
package com.calverex.smart.family.main.view.adapter.role.cell.select

import unnamed.DiffItem

public interface OnSelectChangeListener {
    fun onSelect(dataBean: DiffItem)
}
