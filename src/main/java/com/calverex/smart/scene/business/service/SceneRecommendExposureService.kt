package com.calverex.smart.scene.business.service

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.business.interfaces.SceneListViewExposureApi
import unnamed.BaseService

/** Reports which recommended scenes a page showed (no implementation in the tree: the lookup answers null). */
abstract class SceneRecommendExposureService : BaseService() {

    /** A new exposure session for the page [owner]. */
    abstract fun createExposureApi(owner: LifecycleOwner): SceneListViewExposureApi?

    /** A tap on the item at [pos] (its holder when laid out), with the session's exposure info, from the list [from]. */
    abstract fun reportClick(pos: Int, viewHolder: RecyclerView.ViewHolder?, exposureInfo: String?, from: String)
}
