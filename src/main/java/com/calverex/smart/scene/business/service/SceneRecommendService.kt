package com.calverex.smart.scene.business.service

import android.app.Activity
import com.calverex.smart.scene.business.interfaces.ILoadDataListener
import unnamed.BaseService

/** The scene recommendations offered for a device. */
abstract class SceneRecommendService : BaseService() {

    /** Shows the scenes recommended for the device devId, if any; callback is told when done. */
    abstract fun showRecommendDialog(activity: Activity, devId: String, callback: ILoadDataListener?)

    /**
     * The class name of the activity that shows a recommendation, which the home's pop-up queue
     * watches to know when the recommendation is shown and closed; null when there is none.
     */
    open fun recommendActivityName(): String? = null
}
