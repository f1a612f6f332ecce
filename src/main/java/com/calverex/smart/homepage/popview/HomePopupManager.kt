/*
 * Builds home-page pop views and queues them with PopViewManager at priority 4096. Each one works
 * out whether it may show from the pop view currently showing.
 */
package com.calverex.smart.homepage.popview

import androidx.fragment.app.Fragment
import com.calverex.smart.homepage.popview.api.PopViewParam
import com.calverex.smart.scene.business.interfaces.IShowDialog
import unnamed.RouterHub

/**
 * 展示首页场景推荐弹窗
 */
internal fun showDeviceRecommendationDialog(fragment: Fragment, dialog: IShowDialog?) {
    if (dialog == null) return

    // Without a scene recommendation service, nothing is queued.
    RouterHub.getSceneRecommendService()?.let { service ->
        val uuid = service.recommendActivityName()

        val showingDialog = PopViewManager.getInstance().showingDialog
        // The recommendation may show unless the pop view currently showing is a
        // ScanResponsePopupView. When no dialog is showing, it is allowed.
        val popViewParam = PopViewParam.Builder()
            .dialog(
                RecommendScenePopupView(
                    fragment = fragment,
                    dialog = dialog,
                    name = uuid ?: "",
                    canShow = showingDialog?.popView !is ScanResponsePopupView
                )
            )
            .priority(4096)
            .build()

        PopViewManager.getInstance().show(popViewParam)
    }
}

/**
 * 展示设备扫描发现弹窗
 */
internal fun showScanResponse(fragment: Fragment) {
    val showingDialog = PopViewManager.getInstance().showingDialog
    // The scan pop view may show only when no pop view is currently showing. Otherwise its
    // isCanShow starts an auto scan instead.
    val popViewParam = PopViewParam.Builder()
        .dialog(
            ScanResponsePopupView(
                fragment = fragment,
                canShow = showingDialog?.popView == null
            )
        )
        .priority(4096)
        .build()

    PopViewManager.getInstance().show(popViewParam)
}
