package com.calverex.security.arm.plugin.bean

/** An answer the arm plug-in's pages post on the event bus (the bypass page: BYPASS_CONTINUE or BYPASS_CANCEL). */
class RefreshEventBean(val event: String)
