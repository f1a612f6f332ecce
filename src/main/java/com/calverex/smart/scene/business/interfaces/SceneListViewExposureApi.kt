package com.calverex.smart.scene.business.interfaces

import androidx.recyclerview.widget.RecyclerView

/** One page's exposure session of a scene list. */
interface SceneListViewExposureApi {

    /** Starts reporting the items of [recyclerView] shown from now on, under [source]. */
    fun startExposure(extra: Map<String, String>?, recyclerView: RecyclerView, source: String)

    /** Ends the session. */
    fun finish()

    /** The session's code, which a tap's report carries. */
    fun getExposureInfo(): String?

    /** The parameters a tapped item's page address carries. */
    fun getLayoutExtParams(): Map<String, String>?
}
