package com.calverex.smart.uispecs.component.dialog.bean

/** The kinds of page the lighting dialog shows. */
enum class LightDialogContentTypeEnum { TYPE_PALETTE, TYPE_CHOOSE_BG }
