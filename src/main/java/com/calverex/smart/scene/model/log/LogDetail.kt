package com.calverex.smart.scene.model.log

/** One step of a scene log action's execution (no caller reads a member). */
class LogDetail
