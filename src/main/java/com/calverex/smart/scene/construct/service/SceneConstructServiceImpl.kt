/*
 * Forwards each SceneConstructService request to SceneDetailActivity.launch with the scene id,
 * leaving the other launch arguments null; only startSceneDetail also passes its business type and
 * action, in the last two positions.
 */
package com.calverex.smart.scene.construct.service

import android.app.Activity
import android.content.Context
import com.calverex.smart.scene.business.service.SceneConstructService
import com.calverex.smart.scene.construct.detail.SceneDetailActivity
import com.calverex.smart.thingmodule_annotation.ThingService

/** Opens the scene editor (SceneDetailActivity) for the pages that ask through SceneConstructService. */
@ThingService
class SceneConstructServiceImpl : SceneConstructService() {

    override fun editScene(context: Context, sceneId: String) {
        SceneDetailActivity.launch(context, sceneId, null, null, null, null, null)
    }

    override fun openSceneDetail(activity: Activity, sceneId: String) {
        SceneDetailActivity.launch(activity, sceneId, null, null, null, null, null)
    }

    override fun startSceneDetail(activity: Activity, sceneId: String?, bizType: String?, bizAction: String?) {
        // Unlike the other two methods, sceneId may be null here, and it is handed to launch
        // unchanged.
        SceneDetailActivity.launch(activity, sceneId, null, null, null, bizType, bizAction)
    }
}
