package com.calverex.smart.personal.center.plug.cell.base

/** The centre's button row is the settings page's (one centred button text). */
typealias ButtonTextCell = com.calverex.smart.personal.setting.plug.cell.base.ButtonTextCell
