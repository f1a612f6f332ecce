package com.calverex.smart.scene.business.service

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.business.interfaces.ILoadDataListener
import com.calverex.smart.scene.model.recommend.DeviceRecommendScene
import unnamed.BaseService

/** The scene recommendations offered for a device. */
abstract class SceneRecommendService : BaseService() {

    /** Shows the scenes recommended for the device devId, if any; callback is told when done. */
    abstract fun showRecommendDialog(activity: Activity, devId: String, callback: ILoadDataListener?)

    /**
     * Opens a recommended scene (its detail page, or the page its jump names); rtId ties the
     * opening to the click the caller recorded.
     */
    abstract fun openRecommendScene(
        activity: Activity,
        resultLauncher: Any?,
        data: DeviceRecommendScene.RecommendSceneData,
        rtId: String,
        source: String?
    )

    /**
     * The class name of the activity that shows a recommendation, which the home's pop-up queue
     * watches to know when the recommendation is shown and closed; null when there is none.
     */
    open fun recommendActivityName(): String? = null

    /** The scene home's discover tab page (tab 3000); null when the service offers none. */
    open fun createFragment(): androidx.fragment.app.Fragment? = null

    /** A list's title row (the recommendations' heading), its text in this size. */
    abstract fun createTitleAdapter(titleSize: Int?): ListAdapter<String?, RecyclerView.ViewHolder?>

    /** A section's title row (the construct guide's automations), its text in this size. */
    abstract fun createSectionTitleAdapter(titleSize: Int?): ListAdapter<String?, RecyclerView.ViewHolder?>

    /** The recommended scenes' rows, each reported as seen and opened when tapped. */
    abstract fun createExposureAdapter(context: Context): ListAdapter<RecommendScene?, RecyclerView.ViewHolder?>

    /** The recommended templates' rows (the construct guide's sheet), each reported as seen and opened when tapped. */
    abstract fun createTemplateExposureAdapter(context: Context): ListAdapter<RecommendScene?, RecyclerView.ViewHolder?>

    /** A recommended template shown to the user (the construct guide's rows as they come into view). */
    abstract fun reportExposure(recommendScene: RecommendScene)
}
