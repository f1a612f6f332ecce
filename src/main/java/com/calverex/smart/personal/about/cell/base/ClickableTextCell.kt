package com.calverex.smart.personal.about.cell.base

/** The about page's tappable text row: the settings page's (one line of a CellModel's text). */
typealias ClickableTextCell = com.calverex.smart.personal.setting.plug.cell.base.ClickableTextCell
