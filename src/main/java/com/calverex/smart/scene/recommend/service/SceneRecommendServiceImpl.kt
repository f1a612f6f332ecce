/*
 * Routes recommended-scene actions to screens, and supplies list adapters, a fragment and cached
 * data for scene recommendations. Most open calls go through jumpToRecommend. It passes a
 * RecommendDetailRouter to the plugin router when the jump URL is null or empty. Otherwise it
 * opens the URL through AppLauncher according to the jump type. The exposure adapters report each
 * click, append layout parameters to the item's jump URL for one open call and then restore it.
 * recommendWithDevices returns the previously cached JSON result while a new request refreshes
 * that cache. The three services are resolved lazily on first use and then reused.
 */
package com.calverex.smart.scene.recommend.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher as ActivityLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.api.ISceneService
import com.calverex.smart.scene.api.IThingNewScenePlugin
import com.calverex.smart.scene.business.ISceneHomePageExt
import com.calverex.smart.scene.business.interfaces.ILoadDataListener
import com.calverex.smart.scene.business.interfaces.IRecommendWithDevicesV1Result
import com.calverex.smart.scene.business.service.SceneRecommendExposureService
import com.calverex.smart.scene.business.service.SceneRecommendService
import com.calverex.smart.scene.list.plug.api.recommend.AbsPlugSceneRecommendRouterService
import com.calverex.smart.scene.list.plug.api.recommend.IPlugSceneRecommendRouter
import com.calverex.smart.scene.list.plug.api.recommend.bean.RecommendDetailRouter
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.recommend.DeviceRecommendScene
import com.calverex.smart.scene.recommend.aircaft.DefaultPlugSceneRecommendRouterServiceImpl
import com.calverex.smart.scene.recommend.dialog.RecommendDialogManager
import com.calverex.smart.scene.recommend.optimize.OptimizeHomeRecommendV2ListFragment
import com.calverex.smart.scene.recommend.optimize.SceneHomePageExtImpl
import com.calverex.smart.thingmodule_annotation.ThingService
import java.util.LinkedHashMap
import unnamed.AnalyticsTracker
import unnamed.AppLauncher
import unnamed.FeatureFlags
import unnamed.RecommendCache
import unnamed.RecommendExposureAdapter
import unnamed.RecommendSceneAdapter
import unnamed.RecommendTracker
import unnamed.RelationUtils
import unnamed.ServiceFinder
import unnamed.ServiceLocator
import unnamed.TitleAdapter

@ThingService
class SceneRecommendServiceImpl : SceneRecommendService() {
    /**
     * Resolved on first access. It falls back to DefaultPlugSceneRecommendRouterServiceImpl when
     * no AbsPlugSceneRecommendRouterService is found, which is why the calls below use it without
     * null checks.
     */
    private val pluginRouter: IPlugSceneRecommendRouter by lazy {
        ServiceFinder.find(AbsPlugSceneRecommendRouterService::class.java)
            .withDefault(DefaultPlugSceneRecommendRouterServiceImpl::class.java)
            .obtain(IPlugSceneRecommendRouter::class.java)
    }
    /**
     * Null when the plugin service or its scene service is not present. In that case
     * recommendWithDevices sends no request but still returns any cached result.
     */
    private val sceneService: ISceneService? by lazy {
        val pluginService = PluginManager.service(IThingNewScenePlugin::class.java)
        pluginService?.sceneServiceInstance()
    }
    /**
     * A nullable cast of the locator lookup. When it is null, the safe calls in the exposure
     * adapters skip click reporting.
     */
    private val exposureService: SceneRecommendExposureService? by lazy {
        ServiceLocator.get(SceneRecommendExposureService::class.java.name) as SceneRecommendExposureService?
    }

    /**
     * rtId and resultLauncher are used only on the detail-page branch. The URL branch does not use
     * them.
     */
    private fun jumpToRecommend(
        context: Context,
        recommendId: String,
        recommendSource: String,
        jumpType: String?,
        jumpUrl: String?,
        source: String,
        rtId: String? = null,
        resultLauncher: ActivityLauncher<Intent?>? = null
    ) {
        // Example: with jumpUrl null or empty, the detail page opens for result with the string
        // id, source and rtId. A null resultLauncher is passed through unchanged.
        if (jumpUrl.isNullOrEmpty()) {
            // 空预览 URL 下不跳转，走 detail 新页面
            pluginRouter.openRecommendDetailForResult(
                context, resultLauncher, RecommendDetailRouter(
                    recommendIdStr = recommendId, source = source, rtId = rtId
                )
            )
        } else {
            // The bundle carries the recommendation id. It is passed only for "RN" and "mini",
            // because "H5" opens the URL with no extras.
            val extra = Bundle().apply {
                putString("recommendSceneId", recommendId)
            }
            when (jumpType) {
                "H5" -> {
                    AppLauncher.openUrl(context, jumpUrl, null)
                }

                "RN" -> {
                    AppLauncher.openUrl(context, jumpUrl, extra)
                }

                "mini" -> {
                    AppLauncher.openUrl(context, jumpUrl, extra)
                }

                else -> {
                    // A jump type that matches no case, including null, is logged and nothing is
                    // opened.
                    L.e("SceneRecommend", "unknown jumpType: $jumpType")
                }
            }
        }
    }

    /**
     * A null source becomes "home_device" before delegating. This path forwards rtId and the
     * launcher, which openRecommendScene does not.
     */
    override fun openRecommendFromData(
        context: Context,
        resultLauncher: ActivityLauncher<Intent?>?,
        recommendSceneData: DeviceRecommendScene.RecommendSceneData,
        rtId: String,
        source: String?
    ) {
        val sceneId = recommendSceneData.recommendId
        val recommendSource = recommendSceneData.recommendSource
        jumpToRecommend(
            context,
            sceneId,
            recommendSource,
            recommendSceneData.jumpType,
            recommendSceneData.jumpUrl,
            source ?: "home_device",
            rtId,
            resultLauncher
        )
    }

    override fun recordRecommendSort(recommendScene: RecommendScene, sort: Int) {
        RecommendTracker.recordSort(recommendScene, sort)
    }

    override fun getRecommendLimit(): Int {
        return FeatureFlags.getRecommendLimit()
    }

    @Deprecated("It doesn't seem to be in use, because I haven't found a business partner for the time being")
    override fun getDeprecatedString(): String? {
        return ""
    }

    /**
     * Opens the detail page by numeric id and passes the scene object along with it. No result
     * launcher is involved, so nothing is returned to the caller.
     */
    override fun openRecommendDetailById(
        context: Context,
        recommendId: Long,
        recommendScene: RecommendScene?,
        source: String,
    ) {
        pluginRouter.openRecommendDetail(
            context, RecommendDetailRouter(
                recommendId = recommendId, recommendInfo = recommendScene, source = source
            )
        )
    }

    /**
     * Like openRecommendDetailById, but it uses the string id and carries no scene info.
     */
    override fun openRecommendDetailByIdString(
        context: Context,
        recommendId: String,
        source: String,
    ) {
        pluginRouter.openRecommendDetail(
            context, RecommendDetailRouter(
                recommendIdStr = recommendId, source = source
            )
        )
    }

    override fun getHomePageExt(): ISceneHomePageExt? {
        // Returns null while RelationUtils reports the relation unavailable. Otherwise each call
        // creates a new SceneHomePageExtImpl, which is not cached.
        return if (RelationUtils.isRelationUnavailable()) {
            null
        } else {
            createHomePageExt()
        }
    }

    override fun createTitleAdapter(titleSize: Int?): ListAdapter<String, RecyclerView.ViewHolder> {
        return TitleAdapter(titleSize)
    }

    @Deprecated(
        message = "not recommend to use",
        replaceWith = ReplaceWith(expression = "providerDashboardRecommendAdapter(context, startForResult, newDislikeRecommend)")
    )
    /**
     * A tapped item opens the detail page for result with source "home" and is then tracked as a
     * detail click. The unlike callback receives a Long id and goes straight to the adapter.
     */
    override fun createUnlikeAdapter(
        context: Context,
        startForResult: ActivityLauncher<Intent?>,
        unlikeRecommend: (Long) -> Unit
    ): ListAdapter<RecommendScene, RecyclerView.ViewHolder> {
        return RecommendSceneAdapter(
            unlikeCallback = unlikeRecommend,
            launchDetailCallback = {
                pluginRouter.openRecommendDetailForResult(
                    context, startForResult, RecommendDetailRouter(
                        recommendIdStr = it.recommendId, source = "home", recommendInfo = it
                    )
                )
                RecommendTracker.trackDetailClick(it)
            })
    }

    /**
     * Wired the same way as createUnlikeAdapter, except that the dislike callback takes two
     * strings.
     */
    override fun createNewDislikeAdapter(
        context: Context,
        startForResult: ActivityLauncher<Intent?>,
        newDislikeRecommend: (String, String) -> Unit
    ): ListAdapter<RecommendScene, RecyclerView.ViewHolder> {
        return RecommendSceneAdapter(
            newDislikeCallback = newDislikeRecommend,
            launchDetailCallback = {
                pluginRouter.openRecommendDetailForResult(
                    context, startForResult, RecommendDetailRouter(
                        recommendIdStr = it.recommendId,
                        source = "home", recommendInfo = it
                    )
                )
                RecommendTracker.trackDetailClick(it)
            })
    }

    override fun createSectionTitleAdapter(titleSize: Int?): ListAdapter<String, RecyclerView.ViewHolder> =
        TitleAdapter(titleSize)

    override fun createExposureAdapter(context: Context): ListAdapter<RecommendScene, RecyclerView.ViewHolder> {
        // The exposure API is created only when the context is a LifecycleOwner. For other
        // contexts api stays null, so no exposure info or layout params are sent and the jump URL
        // stays unchanged.
        val api = (context as? LifecycleOwner)?.let {
            (ServiceLocator.get(SceneRecommendExposureService::class.java.name) as SceneRecommendExposureService?)
                ?.createExposureApi(it)
        }
        return RecommendExposureAdapter { r, rs, pos, sort ->
            RecommendTracker.trackItemClick(rs)
            // pos is used to look up the clicked view holder in the RecyclerView r. When r is
            // null, a null holder is reported.
            exposureService?.reportClick(
                pos,
                r?.findViewHolderForAdapterPosition(pos),
                api?.getExposureInfo(),
                "template"
            )
            val layoutExtParams = api?.getLayoutExtParams()
            RecommendTracker.trackItemClickWithParams(rs, sort, layoutExtParams)
            // Carry the layout parameters over to the jump target
            val originalJumpUrl = rs.jumpUrl
            // Parameters are appended only when both the URL and the layout params are present.
            if (rs.jumpUrl != null && layoutExtParams != null) {
                rs.jumpUrl = AnalyticsTracker.appendParams(rs.jumpUrl, layoutExtParams)
            }
            L.i(
                "SceneRecommend",
                "recommendScene{pos: ${sort}} onClick final jumpUrl: ${rs.jumpUrl}"
            )
            // openRecommendScene reads rs.jumpUrl, so the open must happen while the extended URL
            // is set. Restoring it afterwards keeps a later click from appending the parameters a
            // second time.
            openRecommendScene(context, rs, "template")
            rs.jumpUrl = originalJumpUrl
        }
    }

    override fun createTemplateExposureAdapter(context: Context): ListAdapter<RecommendScene, RecyclerView.ViewHolder> {
        // Same setup as createExposureAdapter. A non-LifecycleOwner context leaves api null.
        val api = (context as? LifecycleOwner)?.let {
            (ServiceLocator.get(SceneRecommendExposureService::class.java.name) as SceneRecommendExposureService?)
                ?.createExposureApi(it)
        }
        return RecommendExposureAdapter { r, rs, pos, sort ->
            RecommendTracker.trackItemClick(rs)
            exposureService?.reportClick(
                pos,
                r?.findViewHolderForAdapterPosition(pos),
                api?.getExposureInfo(),
                "template"
            )
            // These layout params are tracked with the sort value and then appended to the jump
            // URL for this click.
            val layoutExtParams = api?.getLayoutExtParams()
            RecommendTracker.trackItemClickWithParams(rs, sort, layoutExtParams)
            // Saved so the item's stored URL returns to its unextended form after opening.
            val originalJumpUrl = rs.jumpUrl
            if (rs.jumpUrl != null && layoutExtParams != null) {
                rs.jumpUrl = AnalyticsTracker.appendParams(rs.jumpUrl, layoutExtParams)
            }
            L.i(
                "SceneRecommend",
                "recommendScene{pos: ${sort}} onClick final jumpUrl: ${rs.jumpUrl}"
            )
            // Opens with the extended URL, and the next line then restores the saved value.
            openRecommendScene(context, rs, "template")
            rs.jumpUrl = originalJumpUrl
        }
    }

    override fun getRecommendFragment(): Fragment =
        OptimizeHomeRecommendV2ListFragment.instance()

    /**
     * Calls jumpToRecommend without rtId or a launcher. A detail page opened from here therefore
     * gets a null launcher.
     */
    override fun openRecommendScene(
        context: Context,
        recommendScene: RecommendScene,
        source: String
    ) {
        val sceneId = recommendScene.recommendId
        val recommendSource = recommendScene.recommendSource
        jumpToRecommend(
            context, sceneId, recommendSource, recommendScene.jumpType, recommendScene.jumpUrl, source
        )
    }

    override fun showRecommendDialog(
        activity: Activity,
        devId: String,
        callback: ILoadDataListener?
    ) {
        // Delegates to the RecommendDialogManager singleton with the device id and an optional
        // listener.
        RecommendDialogManager.getInstance().show(activity, devId, callback)
    }

    // Returns the cached result while a fresh request refreshes the cache
    override fun recommendWithDevices(
        devIds: String,
        from: String?,
        callback: IRecommendWithDevicesV1Result?
    ): DeviceRecommendScene? {
        // Read before the request starts, so this call returns what an earlier successful request
        // stored, not the result of the request it triggers.
        val lastResult = RecommendCache.getLastResult()
        // The request uses the current relation id. Its outcome reaches callback separately from
        // the return value.
        sceneService?.getRecommendService()?.getRecommendWithDevices(
            RelationUtils.currentRelationId(),
            devIds,
            from,
            object :
                IResultCallback<DeviceRecommendScene?> {
                override fun onError(errorCode: String?, errorMessage: String?) {
                    callback?.onError(errorCode, errorMessage)
                }

                override fun onSuccess(result: DeviceRecommendScene?) {
                    callback?.onResult(result)
                    // Null or empty results are still forwarded to callback but do not overwrite
                    // the cache, so an empty response keeps the older data.
                    if (result.isNullOrEmpty()) {
                        // do nothing, leave the last result still
                    } else {
                        // Stored as JSON so that a later call can rebuild it with the
                        // TypeReference below.
                        val jsonResult = JSON.toJSONString(result)
                        RecommendCache.saveLastResult(jsonResult)
                    }
                }
            })
        // With nothing cached yet, for example on the first call, this returns null even though
        // the request has already been sent.
        val jsonResult = lastResult ?: return null
        // A LinkedHashMap keeps the keys in the order they were stored. Each value is that key's
        // list of recommendation data.
        val map = JSON.parseObject(
            jsonResult,
            object : TypeReference<LinkedHashMap<String, List<DeviceRecommendScene.RecommendSceneData>>>() {}
        )
        // The map is wrapped in a fresh DeviceRecommendScene on every call rather than reused.
        val scene = DeviceRecommendScene(map)
        L.i(
            "SceneRecommend",
            "last result got, DeviceRecommendScene.size: ${scene.size}, keySet: " +
                    "${scene.keys}, value list: ${scene.values}"
        )
        return scene
    }

    /**
     * Builds a new instance on each call. getHomePageExt uses it only when a relation is
     * available.
     */
    fun createHomePageExt(): SceneHomePageExtImpl = SceneHomePageExtImpl()

    companion object
}
