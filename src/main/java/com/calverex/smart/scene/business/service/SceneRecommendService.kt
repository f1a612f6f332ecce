package com.calverex.smart.scene.business.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.business.ISceneHomePageExt
import com.calverex.smart.scene.business.interfaces.ILoadDataListener
import com.calverex.smart.scene.business.interfaces.IRecommendWithDevicesV1Result
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.recommend.DeviceRecommendScene
import unnamed.BaseService
import unnamed.RecommendTracker

/** The scene recommendations: their pages, lists and the ones offered for devices. */
abstract class SceneRecommendService : BaseService() {

    /** Shows the scenes recommended for the device devId, if any; callback is told when done. */
    abstract fun showRecommendDialog(activity: Activity, devId: String, callback: ILoadDataListener?)

    /**
     * Opens a recommended scene (its detail page, or the page its jump names); rtId ties the
     * opening to the click the caller recorded.
     */
    abstract fun openRecommendFromData(
        context: Context,
        resultLauncher: ActivityResultLauncher<Intent?>?,
        recommendSceneData: DeviceRecommendScene.RecommendSceneData,
        rtId: String,
        source: String?
    )

    /** Opens a recommended scene from a list (source: the list). */
    abstract fun openRecommendScene(context: Context, recommendScene: RecommendScene, source: String)

    abstract fun openRecommendDetailById(context: Context, recommendId: Long, recommendScene: RecommendScene?, source: String)

    abstract fun openRecommendDetailByIdString(context: Context, recommendId: String, source: String)

    /** The place a recommendation was shown at. */
    abstract fun recordRecommendSort(recommendScene: RecommendScene, sort: Int)

    /** How many recommendations a list shows at most. */
    abstract fun getRecommendLimit(): Int

    abstract fun getDeprecatedString(): String?

    /** What a scene list page adds below its scenes; null when the page adds nothing. */
    abstract fun getHomePageExt(): ISceneHomePageExt?

    /**
     * The scenes recommended for the devices (ids joined by commas): the answer kept from an earlier
     * call, while the callback gets the new one.
     */
    abstract fun recommendWithDevices(devIds: String, from: String?, callback: IRecommendWithDevicesV1Result?): DeviceRecommendScene?

    /**
     * The class name of the activity that shows a recommendation, which the home's pop-up queue
     * watches to know when the recommendation is shown and closed; null when there is none.
     */
    open fun recommendActivityName(): String? = null

    /** The scene home's discover tab page (tab 3000). */
    abstract fun getRecommendFragment(): Fragment

    /** A list's title row (the recommendations' heading), its text in this size. */
    abstract fun createTitleAdapter(titleSize: Int?): ListAdapter<String, RecyclerView.ViewHolder>

    /** A section's title row (the construct guide's automations), its text in this size. */
    abstract fun createSectionTitleAdapter(titleSize: Int?): ListAdapter<String, RecyclerView.ViewHolder>

    /** The recommended scenes' rows with a delete that reports the scene's id as not liked. */
    abstract fun createUnlikeAdapter(
        context: Context,
        startForResult: ActivityResultLauncher<Intent?>,
        unlikeRecommend: (Long) -> Unit
    ): ListAdapter<RecommendScene, RecyclerView.ViewHolder>

    /** The recommended scenes' rows with a delete that reports the recommendation's id and source as not liked. */
    abstract fun createNewDislikeAdapter(
        context: Context,
        startForResult: ActivityResultLauncher<Intent?>,
        newDislikeRecommend: (String, String) -> Unit
    ): ListAdapter<RecommendScene, RecyclerView.ViewHolder>

    /** The recommended scenes' rows, each reported as seen and opened when tapped. */
    abstract fun createExposureAdapter(context: Context): ListAdapter<RecommendScene, RecyclerView.ViewHolder>

    /** The recommended templates' rows (the construct guide's sheet), each reported as seen and opened when tapped. */
    abstract fun createTemplateExposureAdapter(context: Context): ListAdapter<RecommendScene, RecyclerView.ViewHolder>

    /** A recommended template shown to the user (the construct guide's rows as they come into view). */
    open fun reportExposure(recommendScene: RecommendScene) = RecommendTracker.reportExposure(recommendScene)
}
