package com.calverex.smart.privacy.setting.cell.base

import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.smarthome.R
import unnamed.SwitchCellViewHolder

/** A privacy settings row with a switch; subclasses bind its state and handle its changes. */
abstract class SwitchPanelCell : BaseArcherCell<SwitchCellViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): SwitchCellViewHolder =
        SwitchCellViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.privacy_item_switch, parent, false))
}
