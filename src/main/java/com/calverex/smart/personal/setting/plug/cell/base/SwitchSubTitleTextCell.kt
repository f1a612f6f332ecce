package com.calverex.smart.personal.setting.plug.cell.base

import android.view.LayoutInflater
import android.view.ViewGroup
import unnamed.CellViewHolder2

/** A row with a title, a line under it and a switch. */
abstract class SwitchSubTitleTextCell : BaseArcherCell<CellViewHolder2>() {
    override fun onCreateViewHolder(parent: ViewGroup): CellViewHolder2 =
        CellViewHolder2(LayoutInflater.from(parent.context).inflate(com.example.smarthome.R.layout.personal_switch_multi_item, parent, false))
}
