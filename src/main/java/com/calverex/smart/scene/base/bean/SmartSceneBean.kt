package com.calverex.smart.scene.base.bean

import com.calverex.smart.scene.model.NormalScene
import java.io.Serializable

/**
 * A saved scene handed back to the page that asked the editor for a business scene (source "createBizScene"), as the
 * SDK's CovertCompatUtil.normalSceneToSceneBean gives it.
 */
class SmartSceneBean(val sceneBean: NormalScene?) : Serializable
