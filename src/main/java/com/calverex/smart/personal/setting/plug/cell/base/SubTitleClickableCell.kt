package com.calverex.smart.personal.setting.plug.cell.base

import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.smarthome.R
import unnamed.TextCellViewHolder

/** A tappable row with a title on the left and its value, with a "more" arrow, on the right. */
abstract class SubTitleClickableCell : BaseArcherCell<TextCellViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): TextCellViewHolder =
        TextCellViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.personal_subtitle_cell, parent, false))
}
