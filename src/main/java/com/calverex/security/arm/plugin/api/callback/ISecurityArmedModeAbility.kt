package com.calverex.security.arm.plugin.api.callback

/** What a page that opens the arm plug-in's mode settings hands it (no caller overrides a member). */
interface ISecurityArmedModeAbility
