/*
 * Holds one process-wide HomeSecondPullAnimation so that a toolbar created elsewhere can be
 * attached to it. The reference is cleared when the lifecycle that attached it is destroyed.
 */
package com.calverex.smart.homepage

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper

/**
 * @Description 管理HomeSecondPullAnimation
 */
object HomeSecondPullAnimationManager {
    private var helper: HomeSecondPullAnimation? = null

    fun attachHelper(lifecycleOwner: LifecycleOwner, helper: HomeSecondPullAnimation) {
        this.helper = helper
        val attached = helper
        lifecycleOwner.lifecycle.addObserver(object : SimpleLifecycleWrapper() {
            override fun onDestroy(owner: LifecycleOwner) {
                // The identity check stops an older owner's destroy from clearing a helper that
                // was attached later.
                if (this@HomeSecondPullAnimationManager.helper === attached) {
                    this@HomeSecondPullAnimationManager.helper = null
                }
            }
        })
    }

    fun attachToolbar(toolbar: Toolbar){
        helper?.toolbar = toolbar
    }
}
