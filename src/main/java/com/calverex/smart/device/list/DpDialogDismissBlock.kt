package com.calverex.smart.device.list

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.BaseLogicBlock

/**
 * When a card's data point dialog is dismissed, stops [logicBlock] and itself from hearing home events.
 * Compile-only: nothing in the build creates this block or sends "dp_control_dialog_dismissed".
 */
class DpDialogDismissBlock(private val owner: LifecycleOwner, private val logicBlock: BaseLogicBlock) :
    BaseLogicBlock(owner, "dp_control_dialog_dismissed") {
    override fun run(bundle: Bundle?) {
        // Posted to the main looper because androidx Lifecycle observers must be removed on the
        // main thread.
        Handler(Looper.getMainLooper()).post {
            serviceOf(AbsHomeCommonLogicService::class)?.let { logicService ->
                logicService.removeEventHandler(logicBlock.blockName, logicBlock)
                owner.lifecycle.removeObserver(logicBlock)
                logicService.removeEventHandler("dp_control_dialog_dismissed", this)
                owner.lifecycle.removeObserver(this)
            }
        }
    }
}
