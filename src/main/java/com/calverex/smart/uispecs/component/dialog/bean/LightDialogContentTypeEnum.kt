package com.calverex.smart.uispecs.component.dialog.bean

/** The kinds of page the lighting dialog shows (the scene icon style dialog's icon page, TYPE_CHOOSE_ICON, too). */
enum class LightDialogContentTypeEnum { TYPE_PALETTE, TYPE_CHOOSE_BG, TYPE_CHOOSE_ICON }
