package com.calverex.smart.personal.setting.plug.cell.base

import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.smarthome.R
import unnamed.ButtonTextViewHolder

/** A row that is one centred button text (the settings page's log out). */
abstract class ButtonTextCell : BaseArcherCell<ButtonTextViewHolder>() {
    /** Whether the row shows a switch beside its text: a button row shows none. */
    open val isSwitchVisible: Boolean
        get() = false

    override fun onCreateViewHolder(parent: ViewGroup): ButtonTextViewHolder =
        ButtonTextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.personal_button_text_cell, parent, false))
}
