package com.calverex.smart.personal.about.cell.base

/** The about page's switch row: the settings page's (a title and a switch). */
typealias SwitchTextCell = com.calverex.smart.personal.setting.plug.cell.base.SwitchTextCell
