package com.calverex.smart.scene.edit.plug.api.action.bean

import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.SceneType

/** The action kind choice's arguments. */
class ChooseActionRouter(val sceneType: SceneType, val checkedString: String?, val needClearRNCallbackOnBacking: Boolean, val isFromRn: Boolean)

/** The delay page's arguments: the action's index (null: a new one), the delay to edit, the business type. */
class DelayActionRouter(val index: Int?, val delayAction: SceneAction?, val isFromRn: Boolean, val bizType: Int?)

/** The linkage kinds list's arguments. */
class LinkageTypeListRouter(val rnCheckedActionArrayStr: String?, val rnSmartType: SceneType?, val isFromRn: Boolean)

/** The message push page's arguments: the kinds chosen already. */
class MessagePushRouter(val checkedList: Array<out String>?, val isFromRn: Boolean)
