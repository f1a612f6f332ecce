/*
 * Implements SceneActionService by forwarding each page-opening call to an IPlugSceneActionRouter
 * and packing the call's arguments into the matching router bean. The router is looked up through
 * ServiceFinder on first use. When no AbsPlugSceneActionRouterService is registered,
 * DefaultPlugSceneActionRouterServiceImpl is used instead. M1 is a shorthand for N1 with no
 * bizType.
 */
package com.calverex.smart.scene.action.service

import android.content.Context
import android.content.Intent
import com.calverex.smart.scene.action.aircaft.DefaultPlugSceneActionRouterServiceImpl
import com.calverex.smart.scene.business.service.SceneActionService
import com.calverex.smart.scene.edit.plug.api.action.AbsPlugSceneActionRouterService
import com.calverex.smart.scene.edit.plug.api.action.IPlugSceneActionRouter
import com.calverex.smart.scene.edit.plug.api.action.bean.ChooseActionRouter
import com.calverex.smart.scene.edit.plug.api.action.bean.DelayActionRouter
import com.calverex.smart.scene.edit.plug.api.action.bean.LinkageTypeListRouter
import com.calverex.smart.scene.edit.plug.api.action.bean.MessagePushRouter
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.thingmodule_annotation.ThingService
import androidx.activity.result.ActivityResultLauncher as ActivityLauncher
import unnamed.ServiceFinder

@ThingService
class SceneActionServiceImpl : SceneActionService() {

    /**
     * Kotlin's lazy resolves this once, on first access, and caches it. Its default mode is
     * synchronized, so concurrent first calls still perform a single lookup.
     */
    private val router: IPlugSceneActionRouter by lazy {
        ServiceFinder.find(
            AbsPlugSceneActionRouterService::class.java
        ).withDefault(
            DefaultPlugSceneActionRouterServiceImpl::class.java
        )
            .obtain(IPlugSceneActionRouter::class.java)
    }

    /**
     * Opens the choose-action page. The launcher, which may be null, is handed to the router
     * unchanged so results go back to the caller.
     */
    override fun K1(
        context: Context,
        sceneType: SceneType,
        resultLauncher: ActivityLauncher<Intent>?,
        checkedString: String?,
        needClearRNCallbackOnBacking: Boolean,
        isFromRn: Boolean,
    ) {
        router.openChooseActionPage(
            context,
            resultLauncher,
            ChooseActionRouter(sceneType, checkedString, needClearRNCallbackOnBacking, isFromRn)
        )
    }

    /**
     * Delegates to N1 with a null bizType, so both entry points open the same delay-action page.
     */
    override fun M1(
        context: Context,
        index: Int?,
        resultLauncher: ActivityLauncher<Intent>?,
        delayAction: SceneAction?,
        isFromRn: Boolean,
    ) {
        N1(context, index, resultLauncher, delayAction, isFromRn, null)
    }

    override fun N1(
        context: Context,
        index: Int?,
        resultLauncher: ActivityLauncher<Intent>?,
        delayAction: SceneAction?,
        isFromRn: Boolean,
        bizType: Int?,
    ) {
        // The index and the existing delayAction travel in DelayActionRouter together with
        // bizType. Null values are passed through as they are.
        router.openDelayActionPage(
            context,
            resultLauncher,
            DelayActionRouter(index, delayAction, isFromRn, bizType),
        )
    }

    /**
     * Opens the linkage type list, forwarding the checked-action string and the scene type, both
     * of which may be null.
     */
    override fun P1(
        context: Context,
        resultLauncher: ActivityLauncher<Intent>?,
        rnCheckedActionArrayStr: String?,
        rnSmartType: SceneType?,
        isFromRn: Boolean,
    ) {
        router.openLinkageTypeListPage(
            context,
            resultLauncher,
            LinkageTypeListRouter(rnCheckedActionArrayStr, rnSmartType, isFromRn),
        )
    }

    /**
     * Opens the message push page. The checked list goes into MessagePushRouter unchanged, null
     * included.
     */
    override fun Q1(
        context: Context,
        resultLauncher: ActivityLauncher<Intent>?,
        checkedList: Array<out String>?,
        isFromRn: Boolean,
    ) {
        router.openMessagePushPage(context, resultLauncher, MessagePushRouter(checkedList, isFromRn))
    }
}
