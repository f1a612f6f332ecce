package com.calverex.smart.personal.setting.plug.cell.base

import android.view.LayoutInflater
import android.view.ViewGroup
import unnamed.PersonalSwitchCellViewHolder

/** A row with a title, a line under it and a switch. */
abstract class SwitchSubTitleTextCell : BaseArcherCell<PersonalSwitchCellViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): PersonalSwitchCellViewHolder =
        PersonalSwitchCellViewHolder(LayoutInflater.from(parent.context).inflate(com.example.smarthome.R.layout.personal_switch_multi_item, parent, false))
}
