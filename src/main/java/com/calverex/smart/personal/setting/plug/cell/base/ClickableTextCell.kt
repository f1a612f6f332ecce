package com.calverex.smart.personal.setting.plug.cell.base

import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.smarthome.R
import unnamed.CellViewHolder

/** A tappable row of one line of text (a CellModel's title, and its description when it has one). */
abstract class ClickableTextCell : BaseArcherCell<CellViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): CellViewHolder =
        CellViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.uispec_primary_text_item, parent, false))
}
