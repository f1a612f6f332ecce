package com.calverex.smart.scene.recommend.aircaft

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.scene.list.plug.api.recommend.AbsPlugSceneRecommendRouterService
import com.calverex.smart.scene.list.plug.api.recommend.bean.RecommendDetailRouter
import com.calverex.smart.scene.recommend.detail.RecommendDetailActivity

/**
 * The recommendations' own router, used when no host plug-in registers one: it opens the detail page,
 * RecommendDetailActivity, for the recommendation's id (through the launcher, when one is given, for its result).
 */
class DefaultPlugSceneRecommendRouterServiceImpl : AbsPlugSceneRecommendRouterService() {
    override fun openRecommendDetail(context: Context, router: RecommendDetailRouter) {
        context.startActivity(detailIntent(context, router))
    }

    override fun openRecommendDetailForResult(
        context: Context,
        resultLauncher: ActivityResultLauncher<Intent?>?,
        router: RecommendDetailRouter
    ) {
        if (resultLauncher != null) resultLauncher.launch(detailIntent(context, router)) else openRecommendDetail(context, router)
    }

    private fun detailIntent(context: Context, router: RecommendDetailRouter): Intent =
        Intent(context, RecommendDetailActivity::class.java)
            .putExtra(RecommendDetailActivity.EXTRA_RECOMMEND_ID, router.recommendId)
            .putExtra(RecommendDetailActivity.EXTRA_RECOMMEND_ID_STR, router.recommendIdStr ?: router.recommendInfo?.recommendId)
            .apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
}
