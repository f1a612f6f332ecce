/*
 * Shows or dismisses the activity's validating dialog from each emitted triple: a show flag, an
 * Int, and an optional String. The dialog instance is stored on the activity and reused across
 * emissions.
 */
package com.calverex.smart.scene.construct.detail

import com.calverex.smart.scene.home.sort.zigbee.SceneDeleteValidatingDialogFragment as SceneValidatingDialogFragment
import kotlinx.coroutines.flow.FlowCollector

class ValidationStateCollector(
    private val activity: SceneDetailActivity
) : FlowCollector<Triple<Boolean, Int, String?>> {

    override suspend fun emit(value: Triple<Boolean, Int, String?>) {
        onValidationStateChanged(value)
    }

    // ═══════════════════════════════════════════════════════════════
    // 公共接口
    // ═══════════════════════════════════════════════════════════════

    /**
     * 显示 / 关闭校验 Dialog。
     *
     * @param triple 这条数据直接驱动 SceneValidatingDialog.show() 或 dismiss()
     */
    suspend fun onValidationStateChanged(triple: Triple<Boolean, Int, String?>) {
        if (triple.first) {
            // The dialog is built only when none is stored yet. Later triples' Int and String are
            // ignored while an instance exists, and a null String becomes an empty one.
            if (activity.validatingDialog == null) {
                activity.validatingDialog = SceneValidatingDialogFragment.newInstance(
                    triple.second, triple.third.orEmpty()
                )
            }
            // show is called on every true emission, using the dialog class name as the fragment
            // tag.
            activity.validatingDialog?.show(
                activity.supportFragmentManager,
                SceneValidatingDialogFragment::class.java.name
            )
        } else {
            // Dismissing keeps the reference on the activity, so the next true emission shows the
            // same instance again.
            activity.validatingDialog?.dismiss()
        }
    }
}
