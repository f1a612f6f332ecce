package com.calverex.smart.space.api.bean

import java.io.Serializable

/**
 * One room's space panel as the cloud's panel list gives it (a JSON bean, AbsSpaceService.loadSpacePanels).
 * Its panel, rule and room-config fields come with the space pages that read them (SpacePageViewModel,
 * SpaceLayoutBuilder), which are not in the build.
 */
class SpacePanelBean : Serializable
