/*
 * Shows or hides a menu entry's view as a Boolean stream changes. On the first visible change that
 * yields a guide parameter, it queues one guide popup once the lifecycle owner is created.
 */
package com.calverex.smart.homepage.menu

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.AbsPopViewService
import com.calverex.smart.home.GuidePopView
import com.calverex.smart.homepage.menu.api.IVisibleMenuItem
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper

internal class EntryObserve(
    val view: View,
    val item: IVisibleMenuItem,
    val lifecycleOwner: LifecycleOwner) : Observer<Boolean> {

    /**
     * Never cleared once set, so each instance queues at most one guide popup.
     */
    private var guideQueued = false

    override fun onChanged(visible: Boolean) {
        StringBuilder().append(" view ").append(item::class.java.simpleName).append(" visible:").append(visible)

        view.visibility = if (visible) View.VISIBLE else View.GONE

        if (visible) {
            val guideParam = item.provideGuideParam(view)

            // A null guide parameter leaves the flag unset, so a later visible event can still
            // queue the guide.
            if (!guideQueued) guideParam?.also { param ->
                guideQueued = true
                lifecycleOwner.lifecycle.addObserver(object : SimpleLifecycleWrapper() {
                    override fun onCreate(owner: LifecycleOwner) {
                        // The observer removes itself before posting so it queues the popup only
                        // once. androidx calls onCreate right away if the owner is already
                        // created.
                        owner.lifecycle.removeObserver(this)
                        // Posting hands the popup request to the view's message queue instead of
                        // running it inside the lifecycle callback.
                        view.post {
                            val popService = serviceOf(AbsPopViewService::class)
                            popService?.addPopView(GuidePopView(param))
                        }
                    }
                })
            }
        }

    }
}
