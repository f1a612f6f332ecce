package com.calverex.smart.uispecs.component.dialog.bean

/** The colour palette page: the colours offered (hex, with or without '#') and the one chosen. */
class LightContentTypePaletteBean(val colors: List<String>, var currentObject: Any) : LightAbsContentTypeViewBean()
