package com.calverex.smart.uispecs.component.dialog.bean

/** The colour palette page: the colours offered (hex, with or without '#'). */
class LightContentTypePaletteBean : LightAbsContentTypeViewBean() {
    var colors: Array<String> = emptyArray()
}
