package com.calverex.smart.scene.list.plug.api.recommend

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.scene.list.plug.api.recommend.bean.RecommendDetailRouter

/** Opens a recommendation's pages (a host plug-in may give its own). */
interface IPlugSceneRecommendRouter {
    fun openRecommendDetail(context: Context, router: RecommendDetailRouter)

    /** The detail page, its result handed to the launcher when one is given. */
    fun openRecommendDetailForResult(context: Context, resultLauncher: ActivityResultLauncher<Intent?>?, router: RecommendDetailRouter)
}
