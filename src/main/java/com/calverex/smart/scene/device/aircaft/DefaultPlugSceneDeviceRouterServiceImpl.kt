/*
 * Routes scene-editing requests for device conditions, device selection and device actions to the
 * matching screen or mini-app page, returning ContainerHolder.PROCESSED from every override and
 * every early exit. The condition detail and device chooser calls forward the router bean's fields
 * unchanged to static start methods on their activities. openActionDetail first branches on
 * param.index. A null index opens a datapoint list screen or a mini-app page, depending on the
 * React Native flag, FeatureFlags.isNewPanelEnabled() and bizType. A non-null index first checks
 * param.sceneAction's actionExecutor and the device or group it names, then opens an edit screen,
 * a mini-app page or a URL.
 */
package com.calverex.smart.scene.device.aircaft

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.device.choose.DeviceChooseActivity
import com.calverex.smart.scene.device.datapoint.ActionDatapointListActivity
import com.calverex.smart.scene.device.datapoint.EditActionDatapointListActivity
import com.calverex.smart.scene.device.datapoint.detail.DeviceConditionDetailActivity
import com.calverex.smart.scene.edit.plug.api.device.DefaultPlugSceneDeviceRouterService
import com.calverex.smart.scene.edit.plug.api.device.bean.DeviceActionDetailRouter
import com.calverex.smart.scene.edit.plug.api.device.bean.DeviceChooseRouter
import com.calverex.smart.scene.edit.plug.api.device.bean.DeviceConditionDetailRouter
import com.calverex.smart.scene.model.constant.scenarioV2BatchControlTypeArray
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.AppLauncher
import unnamed.ConditionDialogs
import unnamed.ContainerHolder
import unnamed.DeviceRepository
import unnamed.FeatureFlags
import androidx.activity.result.ActivityResultLauncher as ResultCallback
import unnamed.Router
import unnamed.SceneActionChecker
import unnamed.SceneUiHelper

/**
 * Each override ignores success or failure of the launch it triggers and reports PROCESSED, so
 * callers cannot tell a shown screen from a silently skipped one.
 */
@ThingService
class DefaultPlugSceneDeviceRouterServiceImpl : DefaultPlugSceneDeviceRouterService() {

    /**
     * Passes resultLauncher through as given; when it is null, the activity's start method decides
     * how it launches.
     */
    override fun openConditionDetail(
        context: Context,
        resultLauncher: ResultCallback<Intent>?,
        param: DeviceConditionDetailRouter,
    ): ContainerHolder<Boolean> {

        // Argument order must match DeviceConditionDetailActivity.start exactly, since several
        // parameters share types and a swap would still compile.
        DeviceConditionDetailActivity.start(
            context,
            param.deviceId,
            param.index,
            resultLauncher,
            param.isFromRN,
            param.conditionGenre,
            param.bizType,
            param.deviceCondition
        )
        return ContainerHolder.PROCESSED
    }

    /**
     * Forwards every DeviceChooseRouter field, including the optional zigbee device id and room
     * id, to the chooser activity.
     */
    override fun openDeviceChoose(
        context: Context,
        resultLauncher: ResultCallback<Intent>?,
        param: DeviceChooseRouter,
    ): ContainerHolder<Boolean> {
        DeviceChooseActivity.start(
            context,
            param.conditionType,
            resultLauncher,
            param.zigbeeDevId,
            param.operateSchema,
            param.isFromRn,
            param.conditionGenre,
            param.bizType,
            param.roomId
        )
        return ContainerHolder.PROCESSED
    }

    /**
     * Needs no context because it calls the static close on DeviceChooseActivity; it returns
     * PROCESSED even if no chooser is open.
     */
    override fun closeDeviceChoose(): ContainerHolder<Boolean> {
        DeviceChooseActivity.close()
        return ContainerHolder.PROCESSED
    }

    /**
     * For example, with index null, isFromRN false, the flag on, bizType 131 and a zigbeeDevId
     * whose device bean has meshId "m", the else branch opens the mini-app with miniPagePath
     * "/pages/device/index", capabilityModel 2 and parentId "m".
     */
    override fun openActionDetail(
        context: Context,
        resultLauncher: ResultCallback<Intent>?,
        param: DeviceActionDetailRouter
    ): ContainerHolder<Boolean> {
        // Copied to a local val so the non-null branch can pass it to buildExecutorBundle as a
        // smart-cast value.
        val index = param.index
        if (index == null) {
            // React Native callers always get the native list screen, whatever the feature flag or
            // bizType says.
            if (param.isFromRN) {
                ActionDatapointListActivity.start(
                    context,
                    param.deviceId,
                    param.deviceType,
                    param.index,
                    param.sceneAction,
                    resultLauncher,
                    param.isFromRN,
                    param.bizType,
                    param.zigbeeDevId
                )
            } else {
                // With the flag off, every non-RN caller also falls back to the native list
                // screen.
                if (FeatureFlags.isNewPanelEnabled()) {
                    // Only bizType 130 and 132 keep the native list under the new panel; any other
                    // value, including null, goes to the mini-app page.
                    when (param.bizType) {
                        130 -> {
                            ActionDatapointListActivity.start(
                                context,
                                param.deviceId,
                                param.deviceType,
                                param.index,
                                param.sceneAction,
                                resultLauncher,
                                param.isFromRN,
                                param.bizType,
                                param.zigbeeDevId
                            )
                        }

                        132 -> {
                            ActionDatapointListActivity.start(
                                context,
                                param.deviceId,
                                param.deviceType,
                                param.index,
                                param.sceneAction,
                                resultLauncher,
                                param.isFromRN,
                                param.bizType,
                                param.zigbeeDevId
                            )
                        }

                        else -> {
                            // meshId stays null if there is no zigbeeDevId or no device bean for
                            // it, and then parentId is simply not put in the bundle.
                            val meshId = param.zigbeeDevId?.let { devId ->
                                DeviceRepository.getDeviceBean(devId)?.meshId
                            }
                            val appId = ConditionDialogs.getMiniAppId()
                            val miniPagePath = "/pages/device/index"
                            // The bundle is built with the executor name "dpIssue" instead of an
                            // existing action, because there is no indexed action on this path.
                            val dataBundle = ConditionDialogs.buildActionExtras("dpIssue").apply {
                                putString("miniPagePath", miniPagePath)
                                putInt("capabilityModel", 2)
                                meshId?.let { putString("parentId", it) }
                                putString("miniAppTransition", "right")
                            }
                            // Router.open does not receive resultLauncher, so no activity result
                            // comes back to the caller on mini-app paths.
                            Router.open(context, appId, dataBundle)
                        }
                    }
                } else {
                    ActionDatapointListActivity.start(
                        context,
                        param.deviceId,
                        param.deviceType,
                        param.index,
                        param.sceneAction,
                        resultLauncher,
                        param.isFromRN,
                        param.bizType,
                        param.zigbeeDevId
                    )
                }
            }
        } else {
            // Without a sceneAction there is nothing to edit, so nothing opens.
            val action = param.sceneAction ?: return ContainerHolder.PROCESSED
            // when branches are checked top to bottom, so an executor listed both here and in
            // scenarioV2BatchControlTypeArray takes the earlier branch; unmatched executors open
            // nothing.
            when (action.actionExecutor) {
                "irIssueVii" -> {
                    // Each guard in this branch returns without feedback: missing entityId,
                    // unknown device, or a context that is not an Activity.
                    val entityId = action.entityId ?: return ContainerHolder.PROCESSED
                    val deviceBean = DeviceRepository.getDeviceBean(entityId)
                    deviceBean ?: return ContainerHolder.PROCESSED
                    // openDatapointDetail needs an Activity, so an application or service context
                    // silently skips the launch.
                    val activity = context as? Activity ?: return ContainerHolder.PROCESSED
                    DeviceRepository.openDatapointDetail(
                        activity,
                        entityId,
                        sceneAction = action,
                        index = param.index,
                        bizType = param.bizType
                    )
                }

                "dpStep",
                "toggle",
                "deviceGroupDpIssue",
                "dpIssue",
                "irIssue",
                "spaceControl" -> {
                    // A device-deleted mark stops the flow with a removal tip before any device or
                    // group lookup.
                    if (action.isDevDelMark) {
                        SceneUiHelper.show(context, context.getString(R.string.scene_device_remove_tip))
                        return ContainerHolder.PROCESSED
                    }

                    // Group actions store a numeric group id in entityId, while the other
                    // executors here store a device id.
                    if (action.actionExecutor == "deviceGroupDpIssue") {

                        // A null entityId becomes 0L, which is then looked up like any other group
                        // id.
                        val dpId = action.entityId?.toLong() ?: 0L
                        val group = DeviceRepository.getGroupBean(dpId)
                        // An unknown group returns quietly, but an empty group shows a tip, so
                        // deviceNum 0 or less is reported to the user.
                        if (group == null) {
                            return ContainerHolder.PROCESSED
                        }
                        if (group.deviceNum <= 0) {
                            SceneUiHelper.show(context, context.getString(com.calverex.smart.base.R.string.group_no_device))
                            return ContainerHolder.PROCESSED
                        }
                    } else {


                        // A null entityId becomes an empty string; the device lookup then decides
                        // whether to show the device-not-exist tip.
                        val dpId = action.entityId ?: ""
                        val deviceBean = DeviceRepository.getDeviceBean(dpId)
                        if (deviceBean == null) {
                            SceneUiHelper.show(context, context.getString(R.string.device_not_exist))
                            return ContainerHolder.PROCESSED
                        }

                        // Only zigbee sub-devices are checked for being offline; other offline
                        // devices still reach the edit path.
                        if (deviceBean.isZigBeeSubDev && !deviceBean.isOnline) {
                            SceneUiHelper.show(context, context.getString(R.string.scene_zigbee_offline))
                            return ContainerHolder.PROCESSED
                        }
                    }
                    // spaceControl always opens the mini-app, even for RN callers or when the
                    // new-panel flag is off.
                    if (action.actionExecutor == "spaceControl") {
                        // The value is cast with as?, so a jumpUrl that is not a String counts as
                        // missing and the default detail page is used.
                        var miniPagePath = action.extraProperty?.get("jumpUrl") as? String
                        if (miniPagePath.isNullOrEmpty()) {
                            miniPagePath = "/pages/device/detail/index"
                        }
                        val appId = ConditionDialogs.getMiniAppId()
                        // executorProperty is passed as is here, unlike the AppLauncher path,
                        // which replaces null with an empty map.
                        val dataBundle = ConditionDialogs.buildExecutorBundle(
                            index,
                            action.actionExecutor,
                            action.executorProperty,
                            action
                        )
                        dataBundle.apply {
                            putString("miniPagePath", miniPagePath)
                            // capabilityModel is 1 for spaceControl and 2 for the device mini-app
                            // paths; no parentId is added here.
                            putInt("capabilityModel", 1)
                            putString("miniAppTransition", "right")
                        }
                        Router.open(context, appId, dataBundle)
                    } else {
                        // The same RN and flag rules as the null-index path decide between the
                        // native edit screen and a mini-app, but they use the edit activity.
                        if (!param.isFromRN && FeatureFlags.isNewPanelEnabled()) {
                            when (param.bizType) {
                                130 -> {
                                    EditActionDatapointListActivity.start(
                                        context,
                                        param.deviceId,
                                        param.deviceType,
                                        param.index,
                                        param.sceneAction,
                                        resultLauncher,
                                        param.isFromRN,
                                        param.bizType,
                                        param.zigbeeDevId
                                    )
                                }

                                132 -> {
                                    EditActionDatapointListActivity.start(
                                        context,
                                        param.deviceId,
                                        param.deviceType,
                                        param.index,
                                        param.sceneAction,
                                        resultLauncher,
                                        param.isFromRN,
                                        param.bizType,
                                        param.zigbeeDevId
                                    )
                                }

                                else -> {
                                    // Mini-app actions open their own jumpUrl through AppLauncher,
                                    // not the shared mini-app id through Router.
                                    if (SceneActionChecker.isMiniAppAction(action)) {
                                        val jumpUrl = action.extraProperty?.get("jumpUrl") as? String
                                        // An empty jumpUrl only logs an error, and the user sees
                                        // nothing open.
                                        if (jumpUrl.isNullOrEmpty()) {
                                            L.e("SceneDeviceRouterServiceImpl", "action.extraProperty?.jumpUrl is null")
                                        } else {
                                            // 小程序任务
                                            val dataBundle = ConditionDialogs.buildExecutorBundle(
                                                index,
                                                action.actionExecutor,
                                                action.executorProperty ?: mutableMapOf(),
                                                action
                                            ).apply {
                                                // 是否来自场景拉起小程序
                                                putString("source", "scene")
                                            }
                                            // The bundle carries the executor data plus source
                                            // "scene", without miniPagePath or capabilityModel.
                                            AppLauncher.openUrl(context, jumpUrl, dataBundle)
                                        }
                                    } else {
                                        // This path reads the "path" key, not "jumpUrl", and falls
                                        // back to the same default detail page as spaceControl.
                                        var miniPagePath = action.extraProperty?.get("path") as? String
                                        if (miniPagePath.isNullOrEmpty()) {
                                            miniPagePath = "/pages/device/detail/index"
                                        }

                                        // parentId is derived exactly as on the null-index path,
                                        // from the zigbeeDevId's device bean when it exists.
                                        val meshId = param.zigbeeDevId?.let { devId ->
                                            DeviceRepository.getDeviceBean(devId)?.meshId
                                        }
                                        val appId = ConditionDialogs.getMiniAppId()
                                        val dataBundle = ConditionDialogs.buildExecutorBundle(
                                            index,
                                            action.actionExecutor,
                                            action.executorProperty,
                                            action
                                        ).apply {
                                            putString("miniPagePath", miniPagePath)
                                            putInt("capabilityModel", 2)
                                            meshId?.let { putString("parentId", it) }
                                            putString("miniAppTransition", "right")
                                        }
                                        Router.open(context, appId, dataBundle)
                                    }
                                }
                            }
                        } else {
                            // RN callers and flag-off cases always use the native edit screen for
                            // these executors.
                            EditActionDatapointListActivity.start(
                                context,
                                param.deviceId,
                                param.deviceType,
                                param.index,
                                param.sceneAction,
                                resultLauncher,
                                param.isFromRN,
                                param.bizType,
                                param.zigbeeDevId
                            )
                        }
                    }
                }

                in scenarioV2BatchControlTypeArray -> {
                    // Batch-control executors read "path" and default to the ability detail page
                    // instead of the device detail page.
                    var miniPagePath = action.extraProperty?.get("path") as? String
                    if (miniPagePath.isNullOrEmpty()) {
                        miniPagePath = "/pages/ability/detail/index"
                    }
                    // For example, "spaceBatchControl" gives capabilityModel 1, and any other
                    // executor in the batch array gives 2.
                    val capabilityModel = when (action.actionExecutor) {
                        "spaceBatchControl" -> 1
                        else -> 2
                    }
                    val appId = ConditionDialogs.getMiniAppId()
                    val dataBundle = ConditionDialogs.buildExecutorBundle(
                        index,
                        action.actionExecutor,
                        action.executorProperty,
                        action
                    ).apply {
                        putString("miniPagePath", miniPagePath)
                        putInt("capabilityModel", capabilityModel)
                        putString("miniAppTransition", "right")
                    }
                    Router.open(context, appId, dataBundle)
                    // This early return gives the same result as the final return; both report
                    // PROCESSED.
                    return ContainerHolder.PROCESSED
                }
            }
        }
        // Reached after every branch that did not return early, including unmatched executors that
        // opened nothing.
        return ContainerHolder.PROCESSED
    }
}
