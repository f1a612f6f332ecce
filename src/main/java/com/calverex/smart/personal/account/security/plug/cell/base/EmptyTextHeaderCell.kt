package com.calverex.smart.personal.account.security.plug.cell.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import unnamed.TextHeaderViewHolder

/** A group's header that shows a line of text; subclasses give the text. */
abstract class EmptyTextHeaderCell : BaseArcherCell<TextHeaderViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): TextHeaderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(com.example.smarthome.R.layout.personal_section_text, parent, false) as TextView
        return TextHeaderViewHolder(view)
    }
}
