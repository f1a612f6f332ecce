package com.calverex.smart.scene.action.aircaft

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.action.delay.DelayActivity
import com.calverex.smart.scene.action.linkage.LinkageTypeListActivity
import com.calverex.smart.scene.action.push.MessagePushActivity
import com.calverex.smart.scene.edit.plug.api.action.AbsPlugSceneActionRouterService
import com.calverex.smart.scene.edit.plug.api.action.bean.ChooseActionRouter
import com.calverex.smart.scene.edit.plug.api.action.bean.DelayActionRouter
import com.calverex.smart.scene.edit.plug.api.action.bean.LinkageTypeListRouter
import com.calverex.smart.scene.edit.plug.api.action.bean.MessagePushRouter

/**
 * The scene editor's own action router, used when no host plug-in registers one. The delay page opens
 * (for a result when a launcher is given), and so do the message push and linkage kinds pages; the action kind
 * choice is not in this app, so that ask is logged and nothing opens.
 */
class DefaultPlugSceneActionRouterServiceImpl : AbsPlugSceneActionRouterService() {
    override fun openDelayActionPage(context: Context, resultLauncher: ActivityResultLauncher<Intent>?, router: DelayActionRouter) {
        val intent = Intent(context, DelayActivity::class.java)
            .putExtra(DelayActivity.EXTRA_ACTION_INDEX, router.index ?: -1)
            .putExtra(DelayActivity.EXTRA_DELAY_ACTION, router.delayAction)
        router.bizType?.let { intent.putExtra(DelayActivity.EXTRA_BIZ_TYPE, it) }
        if (resultLauncher != null) resultLauncher.launch(intent) else context.startActivity(intent)
    }

    override fun openChooseActionPage(context: Context, resultLauncher: ActivityResultLauncher<Intent>?, router: ChooseActionRouter) {
        L.w(TAG, "no action kind page in this app")
    }

    override fun openLinkageTypeListPage(context: Context, resultLauncher: ActivityResultLauncher<Intent>?, router: LinkageTypeListRouter) {
        val intent = Intent(context, LinkageTypeListActivity::class.java)
        if (resultLauncher != null) resultLauncher.launch(intent) else context.startActivity(intent)
    }

    override fun openMessagePushPage(context: Context, resultLauncher: ActivityResultLauncher<Intent>?, router: MessagePushRouter) {
        val intent = Intent(context, MessagePushActivity::class.java)
            .putExtra(MessagePushActivity.EXTRA_CHECKED_LIST, router.checkedList?.let { arrayOf(*it) })
        if (resultLauncher != null) resultLauncher.launch(intent) else context.startActivity(intent)
    }

    private companion object {
        const val TAG = "SceneActionRouter"
    }
}
