package com.calverex.smart.scene.edit.plug.api.action

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.scene.edit.plug.api.action.bean.ChooseActionRouter
import com.calverex.smart.scene.edit.plug.api.action.bean.DelayActionRouter
import com.calverex.smart.scene.edit.plug.api.action.bean.LinkageTypeListRouter
import com.calverex.smart.scene.edit.plug.api.action.bean.MessagePushRouter
import unnamed.BaseService

/** The scene editor's action pages, as a host plug-in may open them in its own way. */
interface IPlugSceneActionRouter {
    /** The choice of an action's kind. */
    fun openChooseActionPage(context: Context, resultLauncher: ActivityResultLauncher<Intent>?, router: ChooseActionRouter)

    /** The delay action page. */
    fun openDelayActionPage(context: Context, resultLauncher: ActivityResultLauncher<Intent>?, router: DelayActionRouter)

    /** The list of linkage kinds. */
    fun openLinkageTypeListPage(context: Context, resultLauncher: ActivityResultLauncher<Intent>?, router: LinkageTypeListRouter)

    /** The message push action page. */
    fun openMessagePushPage(context: Context, resultLauncher: ActivityResultLauncher<Intent>?, router: MessagePushRouter)
}

/** A host plug-in's action router, registered as a service (none is: the default one serves). */
abstract class AbsPlugSceneActionRouterService : BaseService(), IPlugSceneActionRouter
