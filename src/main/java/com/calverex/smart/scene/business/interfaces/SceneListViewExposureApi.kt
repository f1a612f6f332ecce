package com.calverex.smart.scene.business.interfaces

import androidx.recyclerview.widget.RecyclerView

/** One page's exposure session of a scene list. */
interface SceneListViewExposureApi {

    /** Starts reporting the items of [recyclerView] shown from now on, under [source]. */
    fun startExposure(extra: Map<String, String>?, recyclerView: RecyclerView, source: String)

    /** Ends the session. */
    fun finish()
}
