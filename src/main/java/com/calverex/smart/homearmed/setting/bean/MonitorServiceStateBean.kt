package com.calverex.smart.homearmed.setting.bean

/** A home's monitoring service state, as SecurityViewModel holds it (no caller reads a member). */
class MonitorServiceStateBean
