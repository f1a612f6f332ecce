package com.calverex.smart.scene.recommend.aircaft

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.list.plug.api.recommend.AbsPlugSceneRecommendRouterService
import com.calverex.smart.scene.list.plug.api.recommend.bean.RecommendDetailRouter

/**
 * The recommendations' own router, used when no host plug-in registers one. The detail page,
 * RecommendDetailActivity, is in no file (only its Hilt base is), so an ask is logged and nothing opens.
 */
class DefaultPlugSceneRecommendRouterServiceImpl : AbsPlugSceneRecommendRouterService() {
    override fun openRecommendDetail(context: Context, router: RecommendDetailRouter) {
        L.w(TAG, "no recommendation detail page in this app: $router")
    }

    override fun openRecommendDetailForResult(
        context: Context,
        resultLauncher: ActivityResultLauncher<Intent?>?,
        router: RecommendDetailRouter
    ) = openRecommendDetail(context, router)

    private companion object {
        const val TAG = "SceneRecommendRouter"
    }
}
