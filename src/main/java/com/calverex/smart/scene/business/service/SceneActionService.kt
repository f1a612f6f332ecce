package com.calverex.smart.scene.business.service

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.SceneType
import unnamed.BaseService

/** The scene editor's action pages, opened for other pages (registered: SceneActionServiceImpl). */
abstract class SceneActionService : BaseService() {
    /** The choice of an action's kind for a scene of the type; checkedString: the kinds chosen already. */
    abstract fun K1(
        context: Context,
        sceneType: SceneType,
        resultLauncher: ActivityResultLauncher<Intent>?,
        checkedString: String?,
        needClearRNCallbackOnBacking: Boolean,
        isFromRn: Boolean,
    )

    /** The delay action page: a new delay, or the given one at its index. */
    abstract fun M1(context: Context, index: Int?, resultLauncher: ActivityResultLauncher<Intent>?, delayAction: SceneAction?, isFromRn: Boolean)

    /** The delay action page for a business type (e.g. a light scene's). */
    abstract fun N1(
        context: Context,
        index: Int?,
        resultLauncher: ActivityResultLauncher<Intent>?,
        delayAction: SceneAction?,
        isFromRn: Boolean,
        bizType: Int?,
    )

    /** The list of linkage kinds (run or switch another scene). */
    abstract fun P1(context: Context, resultLauncher: ActivityResultLauncher<Intent>?, rnCheckedActionArrayStr: String?, rnSmartType: SceneType?, isFromRn: Boolean)

    /** The message push action page (which notices to push). */
    abstract fun Q1(context: Context, resultLauncher: ActivityResultLauncher<Intent>?, checkedList: Array<out String>?, isFromRn: Boolean)
}
