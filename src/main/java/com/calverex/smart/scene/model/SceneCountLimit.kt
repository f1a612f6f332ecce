package com.calverex.smart.scene.model

/** How many tap-to-run scenes and automations a space holds, and the most it may hold (0: no limit). */
class SceneCountLimit(
    val sceneCount: Int = 0,
    val sceneLimit: Int = 0,
    val automationCount: Int = 0,
    val automationLimit: Int = 0,
)
